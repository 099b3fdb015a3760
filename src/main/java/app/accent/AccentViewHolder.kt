/*
 * Holds the name label and checkbox of one item_accent row, found once when the holder is created
 * rather than on every bind.
 */
package app.accent

import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valrarex.input.R

class AccentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val label: TextView = itemView.findViewById(R.id.accent_name)
    val checkBox: CheckBox = itemView.findViewById(R.id.accent_checkbox)
}
