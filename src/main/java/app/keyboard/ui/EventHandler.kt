/*
 * Routes two-argument callbacks from several screens by kind, casting the owner and both arguments
 * to the types each branch expects, so a kind given the wrong owner or argument types throws
 * ClassCastException. Kind 0 relays key input to the factory's listener, and 1 switches the chat
 * search between list and typing. Kind 2 refreshes theme items, and any other value fills in the
 * VIP exit dialog after an incentive ad.
 */
package app.keyboard.ui

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.Toast
import app.ad.prefs.AdPrefs
import app.core2.AppContextHolder
import app.dialogue.HomeThemeFragment
import app.subscribe.ui.DateFormatUtils
import app.deviceid.IncentiveAdUtils
import app.speech3.InputSource
import app.speech3.KeyCode
import app.speech3.VoiceInputController
import app.config2.CommonUtils2.dismissDialogSafely
import com.base.subscribe.module.product.dialog.VipExitDetainmentDialog
import com.lanvovio.chat.quaronix.ui.DialogueSearchListView
import com.lanvovio.ime.ui.widget.chat.KeyboardChatSearchView
import com.valrarex.input.R
import com.valrarex.input.member.activity.HomeMemberActivity

class EventHandler(
    private val owner: Any,
    private val kind: Int,
) : (Any?, Any?) -> Unit {
    override fun invoke(arg0: Any?, arg1: Any?) {
        when (kind) {
            // KeyboardViewFactory.getKeyboardView: forward key-code input to the registered listener
            0 -> {
                // These are non-null casts, so a null or differently typed argument throws before
                // the listener is read; a null listener just drops the event.
                val keyCode = arg0 as KeyCode
                val source = arg1 as InputSource
                (owner as KeyboardViewFactory).keyCodeListener?.invoke(keyCode, source)
            }

            // KeyboardChatSearchView: hide the dialogue list and hand the search field's input connection
            // to the controller while active, clear it otherwise
            1 -> {
                val view = arg0 as View
                val isComposing = arg1 as Boolean
                val dialogueListView: DialogueSearchListView = (owner as KeyboardChatSearchView).binding.dialogueListView
                // While composing, the list is GONE, and otherwise it is VISIBLE, so every call
                // resets visibility in both states.
                dialogueListView.visibility = if (isComposing) View.GONE else View.VISIBLE
                if (isComposing) {
                    val editText = view as EditText
                    // Each composing callback creates a new connection from the EditText with an
                    // empty EditorInfo, and the else branch clears it with null.
                    VoiceInputController.updateActiveInputConnection(editText.onCreateInputConnection(EditorInfo()))
                } else {
                    VoiceInputController.updateActiveInputConnection(null)
                }
            }

            // HomeThemeFragment: refresh old + new theme items, then pass the presenter to the fragment manager
            2 -> {
                // These are nullable casts, so a null index skips that refresh; for example,
                // oldIndex null and newIndex 3 redraws only item 3.
                val oldIndex = arg0 as Int?
                val newIndex = arg1 as Int?
                val fragment = owner as HomeThemeFragment
                oldIndex?.let { fragment.themeAdapter?.notifyItemChanged(it) }
                newIndex?.let { fragment.themeAdapter?.notifyItemChanged(it) }
                // This runs even when both indexes are null, and nothing happens if the presenter
                // is null.
                fragment.presenter?.let { it.dismissDialogSafely(fragment.parentFragmentManager) }
            }

            // VipExitDetainmentDialog: show the incentive-ad result in the dialog and toast the reward
            // on the member Activity
            else -> {
                val vipExitDetainmentDialog = arg0 as VipExitDetainmentDialog
                val isAdLoaded = arg1 as Boolean
                // Title size and colour are set before the branch, so both the loaded and the
                // failed texts use them.
                vipExitDetainmentDialog.setTitleTextSize(
                    AppContextHolder.appContext.resources.getDimensionPixelSize(
                        R.dimen.title_vip_exit_detainment_text_size
                    )
                )
                vipExitDetainmentDialog.setTitleTextColor(
                    AppContextHolder.getColor(R.color.color_FF574E)
                )
                if (isAdLoaded) {
                    IncentiveAdUtils.startIncentive()
                    // startIncentive runs first. When consumeAdNumber returns false, the subtitle
                    // shows a deadline of start time plus expiration time; for example, start 1000
                    // and expiration 500 pass 1500 to formatDateTime.
                    if (!IncentiveAdUtils.consumeAdNumber()) {
                        // The limit text appears only when the stored count is zero or below.
                        if (AdPrefs.getIncentiveAdNumber() <= 0) {
                            vipExitDetainmentDialog.showAdLimitText()
                        }
                        vipExitDetainmentDialog.setTitleText(AppContextHolder.getString(R.string.vip_exit_ad_for_time_title))
                        val expirationTime = AdPrefs.getIncentiveExpirationTime()
                        vipExitDetainmentDialog.setSubTitleText(
                            AppContextHolder.getFormattedString(
                                R.string.vip_exit_free_time_deadline,
                                DateFormatUtils.formatDateTime((AdPrefs.getIncentiveStartTime() + expirationTime))
                            )
                        )
                    } else {
                        // When consumeAdNumber returns true, the subtitle shows the reward
                        // duration instead of a deadline.
                        vipExitDetainmentDialog.setTitleText(AppContextHolder.getString(R.string.vip_exit_ad_for_time_title))
                        vipExitDetainmentDialog.setSubTitleText(
                            AppContextHolder.getFormattedString(
                                R.string.vip_exit_free_time,
                                IncentiveAdUtils.getRewardTimeText()
                            )
                        )
                    }
                    // The toast follows both consume outcomes, and the owner must be a
                    // HomeMemberActivity here, which the other branches never require.
                    Toast.makeText(
                        owner as HomeMemberActivity,
                        AppContextHolder.getFormattedString(
                            R.string.toast_free_time_success_tip,
                            IncentiveAdUtils.getRewardTimeText()
                        ),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // On load failure, only the two texts change: no incentive starts and no toast
                    // is shown.
                    vipExitDetainmentDialog.setTitleText(AppContextHolder.getString(R.string.vip_exit_ad_for_time_load_fail_title))
                    vipExitDetainmentDialog.setSubTitleText(AppContextHolder.getString(R.string.vip_exit_ad_for_time_load_fail_des))
                }
            }
        }
    }
}
