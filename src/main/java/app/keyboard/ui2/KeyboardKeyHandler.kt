/*
 * Handles key presses from the KeyboardInputView. Keys with 0x4 in the top four bits of their code
 * are function keys, and some of their masked codes are handled here by switching keyboard types,
 * toggling the handwriting screen or driving voice input through a floating popup. A handled key
 * returns early. Everything else, including a function key whose case finds nothing to do, falls
 * through to onKeyCodeInputListener at the end. Starting voice input needs an active VIP or trial
 * session, a validated network and record-audio permission, checked in that order.
 */
package app.keyboard.ui2

import android.content.Context
import android.view.View
import android.widget.Toast
import app.download.NetworkUtils
import app.keyboard.dialog.FeatureRightsDialog
import app.settings.AppSettings
import app.speech.SpeechAccents
import app.speech3.InputSource
import app.speech3.KeyCode
import app.user.session.UserSession
import com.lanvovio.ime.ui.widget.keyboard.KeyboardInputView

/**
 * @Description: 键盘自定义按键处理器
 */
internal class KeyboardKeyHandler(
    private val inputView: KeyboardInputView,
    private val context: Context,
) : (View, KeyCode, InputSource) -> Unit {
    override fun invoke(view: View, keyCode: KeyCode, inputSource: InputSource) {
        // 高4位为4的按键属于键盘功能键
        if ((keyCode.code and 0xf000).shr(12) == 0x4) {
            // For example, code 0x4007 has a top nibble of 4 and is handled here, while 0x3007
            // goes straight to the listener at the end.
            val maskedCode = keyCode.maskedCode
            when (maskedCode) {
                4 -> {
                    inputView.setKeyboardType(7)
                    return
                }

                5 -> {
                    inputView.setKeyboardType(8)
                    return
                }

                7 -> {
                    val keyboardType = inputView.currentKeyboardType
                    // Toggles only between types 0 and 2, so from any other type the key falls
                    // through to the listener.
                    if (keyboardType == 0) {
                        inputView.setKeyboardType(2)
                        return
                    } else if (keyboardType == 2) {
                        inputView.setKeyboardType(0)
                        return
                    }
                }

                3 -> {
                    // Swaps between the primary and secondary type groups by restoring the last
                    // type used in the other group and reporting a code to the type-changed
                    // listener. That code is 1 when entering lastSyllableKeyboardType, and
                    // otherwise a mapping of the restored type: 3 reports 2, 6 reports 8, and an
                    // unlisted type reports 0.
                    if (inputView.primaryKeyboardTypes.contains((inputView.currentKeyboardType))) {
                        inputView.setKeyboardType(inputView.lastSyllableKeyboardType)
                        inputView.onKeyboardTypeChangedListener?.invoke(1)
                        return
                    } else if (inputView.secondaryKeyboardTypes.contains(inputView.currentKeyboardType)) {
                        val keyboardType = inputView.lastPrimaryKeyboardType
                        val type = when (keyboardType) {
                            3 -> 2
                            4 -> 4
                            6 -> 8
                            else -> 0
                        }
                        inputView.setKeyboardType(keyboardType)
                        inputView.onKeyboardTypeChangedListener?.invoke(type)
                        return
                    }
                }

                12 -> {
                    inputView.onToggleHandwritingScreenListener?.invoke()
                    return
                }

                10 -> {
                    inputView.setKeyboardType(inputView.previousKeyboardType)
                    return
                }

                11 -> {
                    // Branches on the enum's declaration position, so reordering InputSource would
                    // change which source takes which branch; other sources fall through to the
                    // listener.
                    when (inputSource.ordinal) {
                        4 -> {
                            val voiceFloatPopupWindow =
                                KeyboardInputView.voiceFloatPopupWindowOf(inputView)
                            // Acts only while the popup is showing, and the key is consumed either
                            // way.
                            if (voiceFloatPopupWindow.isShowing) {
                                if (!NetworkUtils.isNetworkValidated()) {
                                    Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show()
                                    return
                                }

                                if (inputView.ensureRecordAudioPermission()) {
                                    inputView.onVoiceRecognitionEventListener?.invoke(false)
                                    voiceFloatPopupWindow.dismiss()
                                }
                            }
                            return
                        }

                        3 -> {
                            if (UserSession.isVipOrTrialActive()) {
                                if (!NetworkUtils.isNetworkValidated()) {
                                    Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show()
                                    return
                                } else {
                                    if (inputView.ensureRecordAudioPermission()) {
                                        inputView.onVoiceRecognitionEventListener?.invoke(true)
                                        val popupWindow =
                                            KeyboardInputView.voiceFloatPopupWindowOf(inputView)
                                        // Measuring with UNSPECIFIED specs gives the content its
                                        // natural size before it is shown, so the offsets below
                                        // can be computed.
                                        popupWindow.contentView.measure(
                                            View.MeasureSpec.makeMeasureSpec(
                                                0,
                                                View.MeasureSpec.UNSPECIFIED
                                            ),
                                            View.MeasureSpec.makeMeasureSpec(
                                                0,
                                                View.MeasureSpec.UNSPECIFIED
                                            )
                                        )
                                        // Centers the popup over the key and lifts it above the
                                        // key: with a 200x50 key and 120x80 content, offsetX = 40
                                        // and offsetY = -(80 + 100) = -180.
                                        val offsetX =
                                            (view.width - popupWindow.contentView.measuredWidth) / 2
                                        val offsetY = -(popupWindow.contentView.measuredHeight + view.height * 2)
                                        popupWindow.showAsDropDown(view, offsetX, offsetY)
                                        val textView = popupWindow.binding.textView
                                        textView.text =
                                            "转文字·" + SpeechAccents.labels[AppSettings.getVoiceAccent()]
                                        // Posted to the key view's queue, so it runs on a later
                                        // pass of the main loop, after showAsDropDown has
                                        // returned.
                                        view.post(WaveLineRunnable(popupWindow))
                                    }
                                }
                            } else {
                                FeatureRightsDialog(context, 3).showAt(inputView)
                            }

                            return
                        }
                    }
                }
            }
        }
        inputView.onKeyCodeInputListener?.invoke(keyCode, inputSource)
    }
}
