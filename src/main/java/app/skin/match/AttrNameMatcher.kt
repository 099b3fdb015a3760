package app.skin.match

object AttrNameMatcher {
    /** Without a name filter every attribute matches; with one, only the names it lists. */
    @JvmStatic
    fun matches(attrName: String, attrNames: Array<String>?): Boolean =
        attrNames.isNullOrEmpty() || attrNames.contains(attrName)
}
