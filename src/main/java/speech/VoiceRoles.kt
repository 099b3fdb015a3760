package speech

/**
 * The read-aloud voices of the voice settings page, by button index: "default" is the platform
 * engine, the others are iFlytek cloud voice names.
 */
object VoiceRoles {
    val indexToRole = mapOf(
        0 to "default",
        1 to "xiaoyan",
        2 to "aisjiuxu",
        3 to "aisxping",
        4 to "aisjinger",
        5 to "aisbabyxu",
    )

    val roleToIndex = indexToRole.entries.associate { (index, role) -> role to index }
}
