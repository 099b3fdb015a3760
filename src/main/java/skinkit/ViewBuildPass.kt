package skinkit

import app.skin.SkinAttrApplier

/**
 * The appliers the app registers for its own skin attributes (the keyboard's label, icon, wave-line
 * and candidate attributes), next to AttributeRegistry's built-in ones. Registering a name again
 * replaces its applier, so a second Application.onCreate in the same process does no harm.
 */
object ViewBuildPass {
    @JvmField
    val appliers = HashMap<String, SkinAttrApplier>()

    @JvmStatic
    fun register(attrName: String, applier: SkinAttrApplier) {
        appliers[attrName] = applier
    }
}
