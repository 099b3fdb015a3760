/*
 * Gives a RecyclerView a single footer row, inflated from SingleTextBinding and never rebound, so
 * it keeps its inflated content.
 */
package app.theme.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SingleTextBinding

class FooterAdapter() : RecyclerView.Adapter<FooterViewHolder>() {

    override fun getItemCount(): Int {
        return 1
    }

    override fun onBindViewHolder(holder: FooterViewHolder, position: Int) {
        // The footer shows static content; nothing to bind.
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FooterViewHolder {
        // Passing parent with false takes the parent's layout params but leaves attaching the row
        // to RecyclerView.
        val binding = SingleTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FooterViewHolder(binding)
    }

}
