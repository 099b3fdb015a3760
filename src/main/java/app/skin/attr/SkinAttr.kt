package app.skin.attr

/**
 * One skinnable attribute of a view: the attribute name and the resource it points at (id, entry
 * name and type name), so the value can be looked up again by name in a skin package.
 */
class SkinAttr(val attrName: String, val resId: Int, val resName: String, val type: String)
