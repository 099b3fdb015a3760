/*
 * Feeds paged PushMessage items into a RecyclerView and diffs pages with a shared
 * PushMessageDiffCallback. onCreateViewHolder inflates item_message, checks each required child
 * view in turn, and wraps them in an AlertDialogBinding handed to a MessageViewHolder together
 * with this adapter. onBindViewHolder binds only rows whose item has loaded. Taps reach
 * clickCallback, which onItemClick exposes as a message callback.
 */
package app.paging

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.subscribe.ui.DispatchLambda
import app.ui.binding.AlertDialogBinding
import com.google.android.material.imageview.ShapeableImageView
import com.tools.pay.entity.PushMessage
import com.valrarex.input.R

class MessageListAdapter(
    val clickCallback: DispatchLambda
) : androidx.paging.PagingDataAdapter<PushMessage, androidx.recyclerview.widget.RecyclerView.ViewHolder>(
    DIFF_CALLBACK
) {
    /** A tapped row's message goes here (MessageListFragment opens its detail). */
    val onItemClick: ((PushMessage) -> Any?)? get() = clickCallback

    /**
     * The cast holds because onCreateViewHolder only ever returns MessageViewHolder; getItem
     * returns null for a placeholder that has not loaded yet, in which case the holder is left
     * unbound.
     */
    override fun onBindViewHolder(
        viewHolder: androidx.recyclerview.widget.RecyclerView.ViewHolder,
        index: Int
    ) {
        (viewHolder as MessageViewHolder).let { holdr ->
            getItem(index)?.let { data ->
                holdr.bind(data)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: android.view.ViewGroup,
        viewType: Int
    ): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; the inflated parent
        // is used only for layout params.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_message, parent, false)
        // 依次查找必需的子视图，缺失时报告对应的资源 ID
        var missingId = R.id.content
        val bodyView = ViewBindings.findChildViewById<TextView>(view, R.id.content)
        if (bodyView != null) {
            missingId = R.id.message_list_content_layout
            val contentLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.message_list_content_layout)
            if (contentLayout != null) {
                missingId = R.id.icon_view
                val iconView = ViewBindings.findChildViewById<ImageView>(view, R.id.icon_view)
                if (iconView != null) {
                    missingId = R.id.message_list_inner_layout
                    val innerLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.message_list_inner_layout)
                    if (innerLayout != null) {
                        missingId = R.id.message_list_time_view
                        val timeView = ViewBindings.findChildViewById<TextView>(view, R.id.message_list_time_view)
                        if (timeView != null) {
                            missingId = R.id.title
                            val titleView = ViewBindings.findChildViewById<TextView>(view, R.id.title)
                            if (titleView != null) {
                                // For example, if every earlier view is found but this one is
                                // missing, missingId still holds this ID when control falls
                                // through to the throw below.
                                missingId = R.id.message_list_view_7a8
                                val unreadPrompt =
                                    ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.message_list_view_7a8)
                                if (unreadPrompt != null) {
                                    // The layout root must be a ConstraintLayout, otherwise this
                                    // cast throws ClassCastException instead of the missing-view
                                    // error.
                                    return MessageViewHolder(
                                        this,
                                        AlertDialogBinding(
                                            view as ConstraintLayout,
                                            bodyView,
                                            contentLayout,
                                            iconView,
                                            innerLayout,
                                            timeView,
                                            titleView,
                                            unreadPrompt,
                                            4
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one lookup returned null; getResourceName turns the ID held in
        // missingId into its readable name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    companion object {
        /**
         * Kept in the companion so it exists before the superclass constructor runs, and one
         * instance serves every adapter.
         */
        val DIFF_CALLBACK = PushMessageDiffCallback()
    }

}
