/*
 * Adapts the handwriting keyboard's callbacks to one function type taking and returning Any, with
 * a mode number given at construction choosing the branch on each invoke. The top-level invoke
 * casts the value to the type its mode expects and forwards it either straight to a
 * HandwritingKeyboardView listener or to a helper method that switches on the same mode again. A
 * null or wrongly typed value makes the cast throw.
 */
package app.keyboard.ui2

import android.view.View
import app.settings.AppSettings
import app.speech3.Candidate
import app.speech3.HandWritePoint

/**
 * @Description: 键盘回调监听Adapter
 */
internal class KeyboardCallbackAdapter(
    private val keyboard: HandwritingKeyboardView,
    private val mode: Int
) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        when (mode) {
            0 -> {
                // Modes 0 and 9 both land here, and applyKeyboardType then tells them apart.
                applyKeyboardType((value as Number).toInt())
            }

            1 -> {
                dispatchBooleanEvent(value as Boolean)
            }

            2 -> {
                @Suppress("UNNECESSARY_NON_NULL_ASSERTION")
                keyboard.onVoiceAccentSelectedCallback?.invoke(value as String)
            }

            3 -> {
                // This resolves to the String overload below rather than recursing, because the
                // argument's static type is String.
                invoke(value as String)
            }

            4 -> {
                dispatchBooleanEvent(value as Boolean)
            }

            5 -> {
                @Suppress("UNNECESSARY_NON_NULL_ASSERTION")
                keyboard.onHandwritingInputListener?.invoke(value as List<HandWritePoint>)
            }

            6 -> {
                dispatchBooleanEvent(value as Boolean)
            }

            7 -> {
                // Same overload resolution, here to the List overload.
                invoke(value as List<HandWritePoint>)
            }

            8 -> {
                @Suppress("UNNECESSARY_NON_NULL_ASSERTION")
                keyboard.onSyllableItemClickListener?.invoke(value as Candidate)
            }

            9 -> {
                applyKeyboardType((value as Number).toInt())
            }

            10 -> {
                keyboard.onCandidateViewClickListener?.invoke(value as Candidate)
                // Mode 10 is the only branch that returns false instead of Unit.
                return false
            }

            11 -> {
                onCandidateSelected(value as Candidate)
            }

            else -> {
                // Any mode above 11 also treats the value as a Candidate and reaches the syllable
                // item listener through the else branch of onCandidateSelected.
                onCandidateSelected(value as Candidate)
            }
        }
        return Unit
    }

    /**
     * Mode 0 switches to any differing type, even 0 or a negative one, and always hides the type
     * selector; other modes ignore values of 0 or below and leave the selector alone, so i = 0 in
     * mode 9 changes nothing.
     */
    fun applyKeyboardType(i: Int) {
        when (mode) {
            0 -> {
                if (i != keyboard.keyboardType) {
                    keyboard.keyboardType = i
                }
                keyboard.hideKeyboardTypeSelector()
            }

            else -> {
                if (i > 0 && keyboard.keyboardType != i) {
                    keyboard.keyboardType = i
                }
            }
        }
    }

    fun onCandidateSelected(candidate: Candidate) {
        when (mode) {
            8 -> {
                keyboard.onSyllableItemClickListener?.invoke(candidate)
            }

            11 -> {
                keyboard.onCandidateViewClickListener?.invoke(candidate)
            }

            else -> { keyboard.onSyllableItemClickListener?.invoke(candidate) }
        }
    }

    fun dispatchBooleanEvent(value: Boolean) {
        when (mode) {
            1 -> {
                keyboard.onVoiceRecognitionEventListener?.invoke(value)
            }

            4 -> {
                if (value) {
                    // Pushes the three chat and voice config views below their siblings with
                    // distinct negative elevations; the else branch puts all three back at 0.
                    keyboard.binding.apply {
                        inspirationalChatInputView.elevation = -1f
                        voiceCfgView.elevation = -3f
                        inspirationalChat.elevation = -2f
                    }
                } else {
                    keyboard.binding.apply {
                        inspirationalChatInputView.elevation = 0f
                        voiceCfgView.elevation = 0f
                        inspirationalChat.elevation = 0f
                    }
                }
            }

            else -> { keyboard.updateFullScreenHandwritingPad(value) }
        }
    }

    fun invoke(s: String) {
        when (mode) {
            2 -> {
                keyboard.onVoiceAccentSelectedCallback?.invoke(s)
            }

            else -> {
                // Other modes move the text into the inspirational chat: candidates are cleared,
                // the full-screen pad is restored for type 16 with the setting on, the
                // writing-done callback runs, and the chat input view is emptied before the chat
                // view receives the text.
                keyboard.clearCandidates()
                val keyboardType = keyboard.keyboardType
                val binding = keyboard.binding
                if (keyboardType == 16 && AppSettings.isFullScreenHandwriting()) {
                    binding.fullScreenHandwritingPad.elevation = 0.0f
                    binding.fullScreenHandwritingPad.visibility = View.VISIBLE
                }
                keyboard.onWritingDoneCallback?.invoke()
                binding.inspirationalChatInputView.clearAndHide()
                val inspirationalChatView = binding.inspirationalChat
                // A chat view that is already visible is only raised in z-order, while a hidden
                // one is made visible.
                if (inspirationalChatView.visibility == View.VISIBLE) {
                    inspirationalChatView.bringToFront()
                } else {
                    inspirationalChatView.visibility = View.VISIBLE
                }
                inspirationalChatView.setInputText(s)
                if (binding.toolGroup.visibility == View.VISIBLE) {
                    binding.toolInspirationalChat.visibility = View.VISIBLE
                }
            }
        }
    }

    fun invoke(list: List<HandWritePoint>) {
        when (mode) {
            5 -> {
                @Suppress("UNNECESSARY_NON_NULL_ASSERTION")
                keyboard.onHandwritingInputListener?.invoke(list)
            }

            else -> {
                @Suppress("UNNECESSARY_NON_NULL_ASSERTION")
                keyboard.onHandwritingInputListener?.invoke(list)
            }
        }
    }
}
