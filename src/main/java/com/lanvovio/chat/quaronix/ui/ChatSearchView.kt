/*
 * A search bar built from an edit field, a search button and a clear icon. On creation it reads
 * four margins from the view's styled attributes, applies them to the search button, sets the hint
 * and wires the listeners. While the user types, currentSearchField is kept in step with the text,
 * and the clear icon shows only when there is text. The keyboard action and the button both run
 * search(), which checks the input and the network before handing the text to doOnSearchChat.
 * Messages go through toast(), which picks its display by process.
 */
package com.lanvovio.chat.quaronix.ui

import toast.ToastUtil

import ui.binding.ChatSearchBinding

import app.core2.AppContextHolder
import app.core2.ToastHelper

import app.download.NetworkUtils

import com.lanvovio.chat.R

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged

class ChatSearchView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) :
    ConstraintLayout(context, attrs) {
    var doOnSearchChat: ((CharSequence) -> Unit)? = null
    var doOnClear: (() -> Unit)? = null
    var onFocusChangeListener: ((View, Boolean) -> Unit)? = null
    var defaultSearchField = ""
    var currentSearchField = ""
        private set

    /**
     * 左侧边距
     */
    private var marginLeft = DEFAULT_VALUE.toFloat()

    /**
     * 上面边距
     */
    private var marginTop = DEFAULT_VALUE.toFloat()

    /**
     * 右侧边距
     */
    private var marginRight = DEFAULT_VALUE.toFloat()

    /**
     * 下面边距
     */
    private var marginBottom = DEFAULT_VALUE.toFloat()

    val binding = ChatSearchBinding.inflate(LayoutInflater.from(context), this, false).also {
        addView(it.root)
    }


    init {
        defaultSearchField =
            AppContextHolder.getString(R.string.chat_search_default_field)

        // The numbers 2, 3, 1 and 0 are raw positions in the ChatSearchView styleable array, read
        // as left, top, right and bottom. Any attribute left out yields 0, and recycle() must
        // follow the last read.
        context.obtainStyledAttributes(attrs, R.styleable.ChatSearchView).run {
            marginLeft = getDimension(
                2,
                DEFAULT_VALUE.toFloat(),
            )
            marginTop = getDimension(
                3,
                DEFAULT_VALUE.toFloat(),
            )
            marginRight = getDimension(
                1,
                DEFAULT_VALUE.toFloat(),
            )
            marginBottom = getDimension(
                0,
                DEFAULT_VALUE.toFloat(),
            )

            recycle()
        }

        // 设置边距
        binding.btnSearch.layoutParams = (binding.btnSearch.layoutParams as LayoutParams).apply {
            setMargins(
                marginLeft.toInt(), marginTop.toInt(), marginRight.toInt(), marginBottom.toInt()
            )
        }
        binding.edtSearch.setHintTextColor(AppContextHolder.getColor(R.color.chat_search_hint_color))
        binding.edtSearch.hint = defaultSearchField

        // 焦点事件
        binding.edtSearch.setOnFocusChangeListener { v, hasFocus -> onFocusChangeListener?.invoke(v, hasFocus) }

        // Returning true consumes every editor action, so any IME key (search, done, enter)
        // triggers search().
        binding.edtSearch.setOnEditorActionListener { _, _, _ ->
            search()
            true
        }

        binding.edtSearch.doAfterTextChanged {
            // A null Editable is stored as an empty string, so currentSearchField is never null.
            currentSearchField = it?.toString().orEmpty()
            binding.imageView.isVisible = !it.isNullOrEmpty()
        }
        binding.btnSearch.setOnClickListener {
            search()
        }
        binding.imageView.setOnClickListener {
            // Clearing the text fires doAfterTextChanged first, which hides this icon and empties
            // currentSearchField, and only then runs doOnClear.
            binding.edtSearch.text?.clear()
            doOnClear?.invoke()
        }
    }


    /**
     * The blank check runs before the network check, so whitespace-only input always shows the
     * empty-input message. The callback gets the live Editable, whose contents follow any later
     * typing.
     */
    fun search() {
        if (binding.edtSearch.editableText.isBlank()) {
            toast(AppContextHolder.getString(R.string.chat_search_input_empty))
        } else if (!NetworkUtils.isNetworkValidated()) {
            toast(AppContextHolder.getString(R.string.network_not_available))
        } else {
            doOnSearchChat?.invoke(binding.edtSearch.editableText)
        }
    }

    // 非主进程时通过视图显示提示
    private fun toast(text: String) {
        // An Android app's main process is named after its package by default. A process with any
        // other name shows the message inside this view instead.
        if (AppContextHolder.getProcessName(context) != context.packageName) {
            ToastUtil.showInView(this, text)
        } else {
            ToastHelper.show(context, text)
        }
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
