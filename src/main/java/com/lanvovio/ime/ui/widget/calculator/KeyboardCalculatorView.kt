/*
 * Builds a calculator panel from an inflated layout. It gives the switch button, the back button
 * and twenty keys their click listeners, and sets up a vertical list in the result panel.
 * resetCalculator hides that panel, removes the listeners from the shared CalculatorEngine object
 * and clears the engine. It then installs new expression and result listeners built from this view
 * and pushes the engine's current state to each one at once. The engine keeps only one listener of
 * each kind, so the view that called resetCalculator last receives its output.
 */
package com.lanvovio.ime.ui.widget.calculator

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.navigation.MultiActionClickListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.subscribe.ui.DispatchLambda
import app.subscribe.ui.MultiActionLambda2
import app.ui.binding.ScrollContentBinding
import calculator.CalculatorClickListener
import calculator.CalculatorEngine
import chat.phrases.ui.ClickHandler
import com.base.subscribe.module.product.IndexedClickListener
import com.valrarex.input.R

@SuppressLint("SetTextI18n")
class KeyboardCalculatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs, 0) {

    /**
     * Both colours are read once when the view is built, so a later theme change does not affect
     * them unless the view is recreated.
     */
    val highlightColor = context.getColor(R.color.calculator_key_highlight)
    val normalColor = context.getColor(R.color.calculator_key_normal)
    /**
     * The binding is inflated with attachToParent true, so its root becomes a child of this
     * FrameLayout.
     */
    val binding = ScrollContentBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.root.setOnClickListener(IndexedClickListener(6))

        binding.switchButton.setOnClickListener(CalculatorClickListener(this, 0))

        binding.backButton.setOnClickListener(CalculatorClickListener(this, 1))

        listOf(binding.key0, binding.key1, binding.key2, binding.key3, binding.key4,
            binding.key5, binding.key6, binding.key7, binding.key8, binding.key9,
            binding.keyDecimalPoint, binding.keyClear, binding.keyAdd, binding.keySubtract,
            binding.keyMultiply, binding.keyDivide, binding.keyLeftBracket, binding.keyRightBracket,
            binding.keyPower, binding.keyEqual).forEach {
            // Each key gets its own handler with the same first argument, and the key view itself
            // is passed as the second, so the handlers differ only by that view.
            it.setOnClickListener(ClickHandler(2, it, this, context))
        }

        // Inside this block `this` is the result panel binding, not the calculator view, so the
        // listener on the next lines gets the panel binding.
        with(binding.searchResultPanel) {
            root.setOnClickListener(IndexedClickListener(7))
            switchButton.setOnClickListener(MultiActionClickListener(this, 15))
            (bodyView as RecyclerView).layoutManager =
                LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }

    }

    fun scrollToBottom() {
        binding.scrollView.fullScroll(android.view.View.FOCUS_DOWN)
    }

    fun resetCalculator() {
        with(binding.searchResultPanel.rootLayout) {
            isVisible = false
        }
        if (CalculatorEngine.expressionListener != null) {
            CalculatorEngine.expressionListener = null
        }
        if (CalculatorEngine.resultListener != null) {
            CalculatorEngine.resultListener = null
        }
        CalculatorEngine.clear()

        // A newly attached listener immediately receives the engine's current state
        val expressionListener = MultiActionLambda2(4, CalculatorEngine, this)
        // The field was just set to null and the new listener is non-null, so this test is true
        // and the listener is always installed and called.
        if (expressionListener != CalculatorEngine.expressionListener) {
            CalculatorEngine.expressionListener = expressionListener
            // The expression is turned into a String before delivery, so the listener gets a
            // snapshot, not the engine's live object.
            val expression = CalculatorEngine.expression.toString()
            expressionListener.invoke(expression)
        }
        val resultListener = DispatchLambda(this, 9)
        if (resultListener != CalculatorEngine.resultListener) {
            CalculatorEngine.resultListener = resultListener
            resultListener.invoke(CalculatorEngine.result)
        }
    }

}
