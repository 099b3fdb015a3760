package app.chatui

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import app.core2.AppContextHolder
import app.speech3.VoiceInputController

/**
 * The VIP-gated chat-script results' two buttons, from the keyboard: kind 0 "free get" opens the
 * home page on the rewarded-ad offer, any other kind opens the member page. The keyboard is hidden
 * after the start is requested.
 */
class ChatClickListener(val context: Context, val kind: Int) : () -> Unit {
    override fun invoke() {
        val intent = Intent()
        intent.setComponent(ComponentName("com.valrarex.input", "com.valrarex.input.home.HomeActivity"))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (kind == 0) {
            intent.putExtra("show_incentive_ad", true)
            intent.putExtra("ad_position", "keyboard_speech_script")
        } else {
            intent.putExtra("need_jump_to_member", "need_jump_to_member")
        }
        if (AppContextHolder.getProcessName(context) != context.packageName) {
            intent.putExtra("default_home_main_tab", 0)
        }
        intent.putExtra("source", "speech_script_search")
        context.startActivity(intent)
        VoiceInputController.hideKeyboard()
    }
}
