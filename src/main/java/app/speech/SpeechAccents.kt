package app.speech

/**
 * The accents voice input offers, in the order AccentDialog lists them. "mandarin" goes to the
 * iFlytek recogniser, every other accent to the NUI dialog with its model's app key.
 */
object SpeechAccents {
    val codes = listOf("mandarin", "cantonese", "lmz", "henanese", "dongbeiese")

    val labels = mapOf(
        "mandarin" to "普通话",
        "cantonese" to "粤语",
        "lmz" to "四川话",
        "henanese" to "河南话",
        "dongbeiese" to "东北话",
    )

    /** The NUI model app key of each non-mandarin accent (issued with the app's speech account). */
    val speechModels: Map<String, String> = codes.filter { it != "mandarin" }.associateWith { "" }
}
