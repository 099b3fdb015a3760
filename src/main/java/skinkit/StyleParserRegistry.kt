package skinkit

import app.skin.SkinAttrParser

/** Style parsers ViewFactory runs on every view it creates. */
object StyleParserRegistry {
    @JvmField
    val parsers = ArrayList<SkinAttrParser>()
}
