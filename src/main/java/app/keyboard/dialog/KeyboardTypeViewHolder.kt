/*
 * Holds a KeyboardTypeView so the adapter can reach it when binding.
 */
package app.keyboard.dialog

import androidx.recyclerview.widget.RecyclerView

class KeyboardTypeViewHolder(val keyboardTypeView: KeyboardTypeView) :
    RecyclerView.ViewHolder(keyboardTypeView)
