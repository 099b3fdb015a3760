/*
 * Returns the device model name from Build.MODEL.
 */
package app.config2

import android.os.Build

class DeviceModelGetter() : () -> String {
	override operator fun invoke(): String = Build.MODEL
}
