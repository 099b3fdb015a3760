/*
 * Shows one checkbox row for each entry of SpeechAccents.codes and keeps at most one accent
 * checked, like a radio group. The adapter holds the selection as selectedAccent plus the row
 * position it was last bound at. Each bound row gets an AccentCheckListener that moves the
 * selection and asks the old row to rebind unchecked.
 */
package app.accent

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.speech.SpeechAccents

import com.valrarex.input.R

class AccentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * While null, no row binds as checked.
     */
    var selectedAccent: String? = null
    var selectedPosition = 0

    override fun getItemCount(): Int = SpeechAccents.codes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_accent, null)
        return AccentViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as AccentViewHolder

        val accent = SpeechAccents.codes[position]
        h.label.text = SpeechAccents.labels[accent]

        val checked = accent == selectedAccent

        h.checkBox.apply {
            // Detached before isChecked is set so the listener of a recycled row can't fire and
            // move the selection.
            setOnCheckedChangeListener(null)
            if (checked) {
                isChecked = true
                // The checked box is disabled so it can't be unchecked; selection changes only by
                // checking another row.
                isEnabled = false
                // Recorded so the listener knows which row to refresh when another accent is
                // picked.
                selectedPosition = h.bindingAdapterPosition
            } else {
                isChecked = false
                isEnabled = true
            }

            setOnCheckedChangeListener(AccentCheckListener(
                adapter = this@AccentAdapter,
                accent = accent,
                holder = h
            )
            )
        }
    }
}
