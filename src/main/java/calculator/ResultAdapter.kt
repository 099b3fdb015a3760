/*
 * Shows a list of result strings in a RecyclerView, one row per string. Each row is inflated from
 * layout_multi_variant_view and wrapped in a MultiVariantBinding, which a TextViewHolder holds.
 * Binding only sets the title text; click wiring is done by the holder, which receives this
 * adapter.
 */
package calculator

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.MultiVariantBinding

class ResultAdapter(
    val results: List<String>,
    val onItemClick: (String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = results.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as TextViewHolder
        val text = results[position]
        (holder.binding.titleView as TextView).text = text
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_multi_variant_view, parent, false)
        // missingId tracks which lookup failed, so the thrown NullPointerException names the
        // absent view, content or result_second_view.
        var missingId = R.id.content
        val titleView = ViewBindings.findChildViewById<TextView>(view, R.id.content)
        if (titleView != null) {
            missingId = R.id.result_second_view
            val secondView = ViewBindings.findChildViewById<View>(view, R.id.result_second_view)
            if (secondView != null) {
                val binding = MultiVariantBinding(view as ConstraintLayout, titleView, secondView, 0)
                return TextViewHolder(this, binding)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
