package app.permission

import android.app.Activity
import android.util.Log

/** Told when the user grants the permission that PermissionRequestTransparencyActivity asked for. */
class PermissionGrantHandler private constructor() {

    fun onPermissionGranted(activity: Activity) {
        Log.d("PermissionGrantHandler", "permission granted in " + activity.javaClass.simpleName)
    }

    companion object {
        @JvmStatic
        val instance = PermissionGrantHandler()
    }
}
