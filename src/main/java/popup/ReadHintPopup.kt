/*
 * Shows a Lottie animation in a popup that takes no touches or focus and is sized from dimension
 * resources. Showing it speaks a fixed hint through SpeechManager with no listener. Dismissing it
 * cancels the animation and calls stopSpeaking2, which stops whatever SpeechManager is playing,
 * not only the hint.
 */
package popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import app.speech.SpeechManager
import app.ui.binding.LottieLayoutBinding

class ReadHintPopup(context: Context) : PopupWindow() {
    private val binding: LottieLayoutBinding =
        LottieLayoutBinding.inflate(LayoutInflater.from(context))

    init {
        contentView = binding.root
        width = context.resources.getDimensionPixelSize(R.dimen.ZooPopupWidth)
        height = context.resources.getDimensionPixelSize(R.dimen.ZooPopupHeight)
        isOutsideTouchable = false
        isTouchable = false
        isFocusable = false
    }

    override fun dismiss() {
        super.dismiss()
        binding.animationView.cancelAnimation()
        SpeechManager.stopSpeaking2()
    }

    override fun showAsDropDown(anchor: View?) {
        super.showAsDropDown(anchor)
        SpeechManager.speak("\u6253\u5f00\u70b9\u8bfb\u5f00\u5173\uff0c\u70b9\u6587\u5b57\u5c31\u80fd\u8bfb", null)
    }
}
