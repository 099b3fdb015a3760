package androidx.constraintlayout.core.state

import ad.track.AdModuleInstance
import android.content.Context
import app.ad.serial.ContinuationHolder
import app.core2.AppContextHolder
import com.`fun`.openid.sdk.FunOpenIDSdk
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.util.ListenerSet

/**
 * An R8-merged lambda class that the build put in constraintlayout's package: kind picks the role.
 * 13: the report SDK's OAID listener, a non-empty OAID is kept in the SDK's preferences
 * ("fun_report_sdk", the file DeviceInfo.getPrefs opens); 18: the player's rendered-first-frame
 * event handed to each Player.Listener; AppUtils.deserializeObject reads 10 as "an AdItem follows".
 * AppUtils.initAllSsp hands one the initialised ad modules; no code of this tree starts that, so
 * that role has no behaviour to go on.
 */
class MultiRoleCallback(@JvmField val kind: Int) : FunOpenIDSdk.OnGetOaidListener, ListenerSet.Event<Player.Listener>,
    ContinuationHolder {
    override fun a(modules: Map<String, AdModuleInstance>) {
    }

    override fun onGetOaid(oaid: String?) {
        if (!oaid.isNullOrEmpty()) {
            AppContextHolder.appContext.getSharedPreferences("fun_report_sdk", Context.MODE_PRIVATE)
                .edit().putString("oaid", oaid).apply()
        }
    }

    override fun invoke(listener: Player.Listener) {
        listener.onRenderedFirstFrame()
    }
}
