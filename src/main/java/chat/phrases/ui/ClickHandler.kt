/*
 * One listener class serves three click sources, and the constructor arguments are cast to the
 * types that kind requires. Phrase clicks start speech for a phrase unless that phrase is already
 * speaking. Character clicks pass a checked position to a callback. Calculator keys edit or
 * evaluate the CalculatorEngine state, or fill the result panel with formatted versions of the
 * current number.
 */
package chat.phrases.ui

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.inspirational.chat.CharacterAdapter
import app.inspirational.chat.CharacterViewHolder
import app.speech.SpeechManager
import calculator.CalculatorEngine
import calculator.ChineseNumberFormatter
import calculator.NumberFormat
import calculator.ResultAdapter
import com.lanvovio.ime.ui.widget.calculator.KeyboardCalculatorView

// kind selects the click: 0 speaks a phrase, 1 picks a character, anything else is a calculator key.
class ClickHandler(
    val kind: Int,
    val target: Any?,
    val owner: Any?,
    val extra: Any?,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val holder = target as PhraseViewHolder
                val adapter = owner as PhrasesAdapter
                val position = holder.bindingAdapterPosition
                // A tap during a removal animation has no position and is ignored.
                if (position == RecyclerView.NO_POSITION) return
                val clickView = extra as ImageView
                val item = adapter.itemAt(position)
                // speakingId is kept up to date by SpeakAnimationTask, so tapping the phrase that
                // is currently speaking does nothing.
                if (item?.id == adapter.speakingId) {
                    // 不打断播报
                } else {
                    val content = holder.contentView.text.toString()
                    // The text is taken from the bound view rather than the paged item.
                    SpeechManager.speak(content, SpeakCallback(clickView, adapter, position))
                }
            }

            1 -> {
                val viewHolder = target as CharacterViewHolder
                val adapter = owner as CharacterAdapter
                val onCharacterClick = extra as ((Int) -> Unit)?
                val position = viewHolder.bindingAdapterPosition
                // The upper bound also rejects a stale position after the list has shrunk.
                if (position == RecyclerView.NO_POSITION || position >= adapter.itemCount) {
                    return
                }
                onCharacterClick?.invoke(position)
            }

            else -> {
                val holder = target as TextView
                val adapter = owner as KeyboardCalculatorView
                val context = extra as Context
                when (holder.text) {
                    "删除" -> CalculatorEngine.backspace()
                    "清空" -> CalculatorEngine.clear()
                    "大写" -> {

                        // "错误" is the marker the engine holds after a failed evaluation. Neither
                        // that marker nor an empty input is offered for formatting.
                        val currentInput = CalculatorEngine.getCurrentInput()
                        if (currentInput == "错误" || currentInput.isEmpty()) return
                        val recyclerView = adapter.binding.resultPanel.resultList as RecyclerView
                        recyclerView.layoutManager = LinearLayoutManager(
                            context,
                            RecyclerView.VERTICAL,
                            false
                        )

                        // The candidates are the full expression plus three Chinese-number
                        // renderings of the current input. Empty renderings and duplicates are
                        // dropped, so the list may have fewer than four rows.
                        val inputs = listOf(
                            CalculatorEngine.getDisplay() + CalculatorEngine.getCurrentInput(),
                            ChineseNumberFormatter.formatNumber(CalculatorEngine.getCurrentInput(),NumberFormat.SIMPLIFIED),
                            ChineseNumberFormatter.formatNumber(CalculatorEngine.getCurrentInput(),NumberFormat.TRADITIONAL),
                            ChineseNumberFormatter.formatNumber(CalculatorEngine.getCurrentInput(),NumberFormat.YUAN)

                        ).filter{ it.isNotEmpty() }.distinct()
                        // Picking a row makes that text the current input.
                        recyclerView.adapter = ResultAdapter(inputs) { result ->
                            CalculatorEngine.setCurrentInput(result)
                        }
                        adapter.binding.resultPanel.root.visibility = View.VISIBLE




                    }
                    "=" -> {
                        // "=" acts only when the current input is empty and evaluates the
                        // expression from getDisplay().
                        if (CalculatorEngine.getCurrentInput().isNotEmpty()) return
                        val expression = CalculatorEngine.getDisplay()
                        val lastChar = expression.lastOrNull()
                        if (lastChar != null) {
                            // A trailing operator or decimal point is dropped before evaluation.
                            // For example, "12+" is evaluated as "12".
                            val filtered = if (lastChar in listOf('+', '-', '×', '÷', '.')) {
                                expression.substring(0, expression.length - 1)
                            } else {
                                expression
                            }
                            // Any evaluation exception is turned into the "错误" marker instead of
                            // propagating.
                            val result = try {
                                CalculatorEngine.evaluate(filtered)
                            } catch (e: Exception) {
                                "错误"
                            }
                            CalculatorEngine.setCurrentInput(result)
                        } else {
                            CalculatorEngine.setCurrentInput("错误")
                        }
                        // Only a non-empty result other than the error marker marks the expression
                        // with '=' and notifies the listener.
                        if (CalculatorEngine.getCurrentInput() == "错误" || CalculatorEngine.getCurrentInput().isEmpty()) return
                        CalculatorEngine.expressionBuilder.append('=')
                        CalculatorEngine.expressionListener?.invoke(CalculatorEngine.getDisplay())
                    }

                    else -> {
                        if (holder.text == "00") {
                            //就是虽然有00键，但是手指点下去，还是输入两个0
                            val display = CalculatorEngine.expressionBuilder
                            // An empty expression ignores the key, so a number cannot start with
                            // 00.
                            if (display.isEmpty()) return
                            // Walks back to the last operator to isolate the operand being typed.
                            // For example, "12+5" stops at index 2, giving "5".
                            var index = display.length - 1
                            while (index >= 0 && display[index] !in listOf('+', '-', '×', '÷')) {
                                index--
                            }
                            val xx = if (index == -1) {
                                display.toString()
                            } else {
                                // The expression ends with an operator, so no operand has been
                                // started yet and the key is ignored.
                                if (index >= display.length - 1) return
                                display.substring(index + 1)
                            }
                            // A lone "0" operand is left alone to avoid "000". Otherwise "12+5"
                            // becomes "12+500".
                            if (xx != "0") {
                                CalculatorEngine.appendInput('0')
                                CalculatorEngine.appendInput('0')
                            }
                        } else if (holder.text == "删除") {
                            CalculatorEngine.backspace()
                        } else if (holder.text == "清空") {
                            CalculatorEngine.clear()
                        } else if (holder.text.length == 1) {
                            CalculatorEngine.appendInput(holder.text[0])
                        }
                    }
                }
            }
        }
    }
}
