/*
 * Shows a text input panel. The view inflates its layout and attaches touch, editor-action, focus
 * and text-change handlers to the input field and the send button. It sets a background colour
 * only in portrait. It exposes three nullable function properties, and in this code only the
 * visibility one is called, from clearAndHide. getCurrentText reads the field's current text.
 */
package com.lanvovio.ime.ui.widget.chat

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.navigation.MultiActionClickListener
import app.chatui.ChatTouchListener
import chat.quaronix.search.EditorActionHandler
import chat.quaronix.search.SearchTextWatcher
import com.base.subscribe.module.product.IndexedClickListener
import com.google.android.material.datepicker.c
import com.valrarex.input.R
import ui.binding.SwitchRootBinding

@SuppressLint("ClickableViewAccessibility")
class InspirationalChatInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs, 0) {

    var onTouchedListener: (() -> Unit)? = null
    var onVisibilityChangedListener: ((Boolean) -> Unit)? = null
    var onFinishInputListener: ((String) -> Unit)? = null

    val binding = SwitchRootBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.root.setOnClickListener(IndexedClickListener(8))
        binding.root.setOnTouchListener(ChatTouchListener(this, 0))
        // Orientation is checked only at construction: in landscape no background is set here, and
        // a rotation does not update it unless the view is rebuilt.
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setBackgroundColor(context.getColor(R.color.inspirational_chat_input_background))
        }
        binding.sendButton.setOnClickListener(MultiActionClickListener(this, 16))
        // This uses the same touch listener class as the root but with index 1, so the field and
        // the root are told apart only by that number.
        binding.importStatement.setOnTouchListener(ChatTouchListener(this, 1))
        binding.importStatement.setOnEditorActionListener(EditorActionHandler(this, 1))
        binding.importStatement.setOnFocusChangeListener(c(this, 2))
        binding.importStatement.addTextChangedListener(SearchTextWatcher(this, 1))
    }

    fun clearAndHide() {
        // Clearing the text fires the watcher added in init before the view is hidden.
        binding.importStatement.setText("")
        isVisible = false
        // If no listener has been assigned, nothing is notified.
        onVisibilityChangedListener?.invoke(false)
    }

    /**
     * The Editable is copied into a String, so later edits do not change the returned value.
     */
    fun getCurrentText(): String = binding.importStatement.text.toString()
}
