/*
 * Configures an exit-retention dialog when the subscription flow hands it over. It publishes the
 * dialog in ExitDetainmentUtils.currentDialog, applies the theme and feature list, then picks one
 * of three ad states. The very first showing hides the rewarded-ad entry. Later showings with the
 * rewarded ad enabled show either a limit notice or a working ad button, and with the ad disabled
 * nothing ad-related is set. The ad button is wired to RewardAdPayCallback, which receives the
 * same payment and result callbacks this invoker was built with.
 */
package app.phonelogin.callback

import android.app.Activity
import android.view.ViewGroup
import androidx.core.content.edit
import app.R
import app.ad.prefs.AdPrefs
import com.base.subscribe.module.product.MultProductFragment
import com.base.subscribe.module.product.dialog.VipExitDetainmentDialog
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.core2.AppContextHolder
import com.base.subscribe.bean.FeatureInfo

class ExitDetainmentInvoker(
    private val features: List<FeatureInfo>,
    private val subtitle: String,
    private val fragment: MultProductFragment,
    private val activity: Activity,
    private val container: ViewGroup,
    private val onPayStart: () -> Unit,
    private val onPayFinish: () -> Unit,
    private val onCancel: () -> Unit,
    private val onResult: (VipExitDetainmentDialog, Boolean) -> Unit
) : Function1<VipExitDetainmentDialog, Unit> {
    override fun invoke(vipExitDetainmentDialog: VipExitDetainmentDialog) {
        // === 退出挽留检测 ===
        ExitDetainmentUtils.currentDialog = vipExitDetainmentDialog
        vipExitDetainmentDialog.apply {
            setThemeStyle(R.style.ProductDialog)
            setFeatureData(features)
            // 弹出检测
            GlobalScope.launch {
                // Runs on GlobalScope, so it is not tied to the dialog's lifetime; after 2000 ms
                // it sets the shared field to null, whatever dialog it then holds.
                delay(2000)
                ExitDetainmentUtils.currentDialog = null
            }

            // 首次弹出不展示激励广告入口
            if (AdPrefs.prefs.getBoolean("is_first_show_on_exit_detainment_dialog", true)) {
                // The preference defaults to true, so it reads true only until this branch stores
                // false; every later showing takes one of the branches below.
                AdPrefs.prefs.edit { putBoolean("is_first_show_on_exit_detainment_dialog", false).apply() }
                setShowAdObtain(false);
            }
            // 激励广告已开启
            else if (AdPrefs.loadAdConfig().incentiveAd.isOpen) {
                setShowAdObtain(true);
                // 剩余激励广告次数
                if (AdPrefs.getIncentiveAdNumber() <= 0) {
                    // 次数已用完，显示次数限制提示
                    setTitleText(AppContextHolder.getString(R.string.disable_reason))
                    // With zero or fewer rewards left, the caller's subtitle is shown instead of
                    // the reward subtitle.
                    setSubTitleText(subtitle)
                    showAdLimitText()
                } else {
                    // 仍有剩余次数，展示激励广告按钮
                    setTitleText(AppContextHolder.getString(R.string.reward_dialog_title))
                    setSubTitleText(AppContextHolder.getString(R.string.reward_dialog_subtitle))
                    setAdButtonText(AdPrefs.loadAdConfig().incentiveAd.btnText)
                    // 广告回调
                    setAdCallback(
                        RewardAdPayCallback(
                            fragment,
                            this,
                            this@ExitDetainmentInvoker.activity,
                            container,
                            onPayStart,
                            onPayFinish,
                            onCancel,
                            onResult,
                        )
                    )
                }
            }
        }
    }
}
