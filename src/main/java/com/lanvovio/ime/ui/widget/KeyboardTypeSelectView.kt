/*
 * Grid RecyclerView listing keyboard types as Int codes through a KeyboardTypeAdapter. Item clicks
 * go to typeSelectListener, setSupportedKeyboardTypes supplies the list, and
 * setCurrentKeyboardType marks the selection.
 */
package com.lanvovio.ime.ui.widget

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.keyboard.dialog.KeyboardTypeAdapter
import keyboardui.KeyboardTypeDiffCallback
import keyboardui.KeyboardTypeItemDecoration

class KeyboardTypeSelectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {
    private val adapter: KeyboardTypeAdapter

    init {
        val config = KeyboardTypeDiffCallback()
        adapter = KeyboardTypeAdapter(context, config)

        val orientation = resources.configuration.orientation
        // Fixed once at construction: landscape gives 5 columns, portrait 3, so a later rotation
        // only changes it if the view is rebuilt.
        val column = if (orientation == Configuration.ORIENTATION_LANDSCAPE) 5 else 3
        layoutManager = GridLayoutManager(context, column)

        setAdapter(adapter)
        // Reads typeSelectListener at click time, so a listener assigned after construction still
        // gets clicks; with none set the click is dropped.
        val lambda: (Int) -> Unit = {
            typeSelectListener?.invoke(it)
        }
        adapter.onTypeClick = lambda
        addItemDecoration(KeyboardTypeItemDecoration(this))
    }

    var typeSelectListener: ((Int) -> Unit)? = null

    fun setSupportedKeyboardTypes(keyboardTypeList: List<Int>) {
        adapter.submitList(keyboardTypeList)
    }

    fun setCurrentKeyboardType(currentType: Int) {
        adapter.apply {
            selectedType = currentType
            // selectedType lies outside the submitted list, so list diffing cannot see it and all
            // rows are redrawn to show the new selection.
            notifyDataSetChanged()
        }
    }
}
