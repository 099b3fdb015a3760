/*
 * Routes clicks on toolbar entries to panels and callbacks of HandwritingKeyboardView, with the
 * entry fixed by an action number given at construction; any number outside 0 to 7 opens the
 * common phrase panel. The chat, inspirational chat and phrase entries send their analytics event
 * twice, once through track with a vip or non-vip type and once through CoroutineHelper.report,
 * while the settings entry only reports. The entries that open a panel clear the candidates first.
 */
package app.keyboard.ui2

import android.view.View
import app.analytics.AnalyticsEvent
import app.coroutine.CoroutineHelper
import app.deviceid.ClipboardHolder
import app.user.session.UserSession

/**
 * @Description: 工具栏各入口点击监听
 */
internal class ToolbarClickListener(
    private val keyboard: HandwritingKeyboardView,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                run { AnalyticsEvent.KEYBOARD_INSPIRATIONAL_CHAT_CLICK }.track(
                    mapOf(
                        "type" to if (UserSession.isVipOrTrialActive()) {
                            "vip"
                        } else {
                            "non-vip"
                        }
                    )
                )
                CoroutineHelper.report(AnalyticsEvent.KEYBOARD_INSPIRATIONAL_CHAT_CLICK)

                keyboard.clearCandidates()
                keyboard.binding.apply {
                    // The chat search is reset before the inspirational chat loads and is shown.
                    keyboardChatSearch.clearSearch()
                    inspirationalChat.load()
                    inspirationalChat.visibility = View.VISIBLE
                }
            }

            1 -> {
                val clipboardText = ClipboardHolder.clipText
                // Does nothing while no clipboard text is cached, and the suggestion is hidden
                // only after the callback has received the text.
                if (clipboardText != null) {
                    keyboard.onClipboardContentClickCallback?.invoke(clipboardText)
                    keyboard.hideClipboardSuggestion()
                }
            }

            2 -> {
                val binding = keyboard.binding
                // With the syllable row visible, the button opens the candidate detail view with
                // the current candidates, syllables and keyboard type; otherwise it calls the
                // writing-done callback.
                if (binding.syllable.visibility == View.VISIBLE) {
                    binding.candidatesDetailView.show(
                        binding.variantBinding.candidatesView.currentCandidates,
                        binding.keyboardInputView.syllables,
                        keyboard.keyboardType
                    )
                } else {
                    keyboard.onWritingDoneCallback?.invoke()
                }
            }

            3 -> {
                val binding = keyboard.binding
                if (binding.inspirationalChatInputView.visibility == View.VISIBLE) {
                    // The text must be read before clearAndHide, which empties the input view, and
                    // the chat view is then raised in z-order.
                    binding.inspirationalChat.setInputText(
                        binding.inspirationalChatInputView.getCurrentText())
                    binding.inspirationalChatInputView.clearAndHide()
                    binding.inspirationalChat.bringToFront()
                    if (binding.toolGroup.visibility == View.VISIBLE) {
                        binding.toolInspirationalChat.visibility = View.VISIBLE
                    }
                } else {
                    // With no chat input visible, the button clears the handwriting instead.
                    keyboard.onHandwritingClearCallback?.invoke()
                    return
                }
            }

            4 -> {
                keyboard.toggleKeyboardTypeSelector(keyboard)
            }

            5 -> {
                // When the keyboard is already on type 32 this does nothing, so the selector stays
                // as it is.
                if (keyboard.keyboardType != 32) {
                    keyboard.hideKeyboardTypeSelector()
                    keyboard.keyboardType = 32
                }
            }

            6 -> {
                CoroutineHelper.report(AnalyticsEvent.KEYBOARD_SETTING_ICON_CLICK)
                keyboard.clearCandidates()
                keyboard.binding.keyboardSettings.visibility = View.VISIBLE
            }

            7 -> {
                run { AnalyticsEvent.KEYBOARD_CHAT_BTN_CLICK }.track(
                    mapOf(
                        "type" to if (UserSession.isVipOrTrialActive()) {
                            "vip"
                        } else {
                            "non-vip"
                        }
                    )
                )
                CoroutineHelper.report(AnalyticsEvent.KEYBOARD_CHAT_BTN_CLICK)

                keyboard.clearCandidates()
                val binding = keyboard.binding
                // A visible chat search is reset to its dialogue list: the settings are hidden
                // with their calculator reset, and focus leaves the secondary view. A hidden chat
                // search is opened with search(null).
                if (binding.keyboardChatSearch.visibility == View.VISIBLE) {
                    binding.keyboardSettings.apply {
                        visibility = View.GONE
                        this.binding.settingsPanel.resetCalculator()
                    }
                    binding.keyboardChatSearch.binding.let {
                        it.secondaryView.clearFocus()
                        it.dialogueListView.visibility = View.VISIBLE
                    }
                } else {
                    binding.keyboardChatSearch.search(null)
                    binding.keyboardChatSearch.visibility = View.VISIBLE
                }
            }

            else -> {
                run { AnalyticsEvent.KEYBOARD_PHRASE_BTN_CLICK }.track(
                    mapOf(
                        "type" to if (UserSession.isVipOrTrialActive()) {
                            "vip"
                        } else {
                            "non-vip"
                        }
                    )
                )
                CoroutineHelper.report(AnalyticsEvent.KEYBOARD_PHRASE_BTN_CLICK)

                keyboard.clearCandidates()
                val binding = keyboard.binding
                binding.commonPhrase.visibility = View.VISIBLE
                // The panel is made visible first and then reloaded on every click.
                binding.commonPhrase.reload()
            }
        }
    }
}
