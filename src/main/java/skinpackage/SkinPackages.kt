package skinpackage

import android.content.Context
import java.io.File

/** Skin package files known to the app: the context that reads them and a path-to-file cache. */
class SkinPackages private constructor(@JvmField val context: Context) {
    @JvmField
    val pathCache = HashMap<String, File>()

    companion object {
        private var instance: SkinPackages? = null

        @JvmStatic
        fun getInstance(context: Context): SkinPackages =
            instance ?: SkinPackages(context.applicationContext ?: context).also { instance = it }
    }
}
