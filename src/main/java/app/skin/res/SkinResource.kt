package app.skin.res

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.Drawable

/**
 * The app's resources plus, while a skin package is loaded, the skin's resources. A value is looked
 * up in the skin by the host entry name (resName, else the entry name of resId) and falls back to
 * the app's own value when the skin lacks it.
 */
class SkinResource(private val context: Context) {
    val resources: Resources
        get() = context.resources

    @JvmField
    var skinResources: Resources? = null

    @JvmField
    var packageName: String? = null

    /** The id of the same-named resource in the loaded skin, or 0. resId may be the app's or the skin's. */
    private fun skinId(resId: Int, resName: String): Int {
        val skin = skinResources ?: return 0
        val owner = try {
            resources.getResourceTypeName(resId)
            resources
        } catch (e: Resources.NotFoundException) {
            skin
        }
        return try {
            val name = resName.ifBlank { owner.getResourceEntryName(resId) }
            skin.getIdentifier(name, owner.getResourceTypeName(resId), packageName)
        } catch (e: Resources.NotFoundException) {
            0
        }
    }

    fun getColor(resId: Int, resName: String): Int {
        val id = skinId(resId, resName)
        return if (id != 0) skinResources!!.getColor(id, null) else resources.getColor(resId, null)
    }

    fun getColorStateList(resId: Int, resName: String): ColorStateList {
        val id = skinId(resId, resName)
        return if (id != 0) skinResources!!.getColorStateList(id, null) else resources.getColorStateList(resId, null)
    }

    fun getDrawable(resId: Int, resName: String): Drawable? {
        val id = skinId(resId, resName)
        return if (id != 0) skinResources!!.getDrawable(id, null) else resources.getDrawable(resId, null)
    }

    fun getDimension(resId: Int, resName: String): Float {
        val id = skinId(resId, resName)
        return if (id != 0) skinResources!!.getDimension(id) else resources.getDimension(resId)
    }

    fun getString(resId: Int, resName: String): String {
        val id = skinId(resId, resName)
        return if (id != 0) skinResources!!.getString(id) else resources.getString(resId)
    }
}
