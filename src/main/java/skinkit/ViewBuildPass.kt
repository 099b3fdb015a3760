package skinkit

import app.skin.AttributeRegistry
import app.skin.SkinAttrApplier

/** Registers an applier for a skin attribute name next to the built-in ones. */
object ViewBuildPass {
    @JvmStatic
    fun register(attrName: String, applier: SkinAttrApplier) {
        AttributeRegistry.registerAttribute(attrName, applier)
    }
}
