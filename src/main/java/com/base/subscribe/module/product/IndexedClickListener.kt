package com.base.subscribe.module.product

import android.view.View

/**
 * Set on the background of a keyboard panel (calculator, its result list, the chat panels) so a
 * tap on an empty area stops there instead of reaching the keyboard underneath. The index names
 * the panel that set it.
 */
class IndexedClickListener(val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) = Unit
}
