/*
 * Moves the accent selection when a row's box becomes checked; unchecking is ignored.
 */
package app.accent

import android.widget.CompoundButton

class AccentCheckListener(
    private val adapter: AccentAdapter,
    private val accent: String,
    private val holder: AccentViewHolder
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            buttonView.isEnabled = false
            adapter.selectedAccent = accent
            // Runs before selectedPosition is overwritten: moving from row 0 to row 3 refreshes
            // row 0, then stores 3.
            adapter.notifyItemChanged(adapter.selectedPosition)
            adapter.selectedPosition = holder.bindingAdapterPosition
        }
    }
}
