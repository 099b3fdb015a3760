// Stand-in for the Alipay SDK's bundled device-id (utdid) provider, R8-repackaged as
// app.device.DeviceIdProvider (not served): the id is made on the device and kept in its own
// preferences; nothing is fetched from a server.
package app.device

import android.content.Context
import java.util.UUID

object DeviceIdProvider {
    /** The loaded device info, kept by the caller after the first load. */
    @JvmField
    var cached: DeviceIdInfo? = null

    /** Reads the stored id, making and storing a new one on first use. */
    @JvmStatic
    fun load(context: Context): DeviceIdInfo? {
        val prefs = context.getSharedPreferences("alipay_device_id", Context.MODE_PRIVATE)
        var id = prefs.getString("device_id", null)
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 24)
            prefs.edit().putString("device_id", id).apply()
        }
        return DeviceIdInfo(id)
    }

    class DeviceIdInfo(@JvmField val deviceId: Any?)
}
