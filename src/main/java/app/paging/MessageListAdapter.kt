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

class MessageListAdapter(
    val clickCallback: DispatchLambda
) : androidx.paging.PagingDataAdapter<PushMessage, androidx.recyclerview.widget.RecyclerView.ViewHolder>(
    DIFF_CALLBACK
) {
    /** A tapped row's message goes here (MessageListFragment opens its detail). */
    val onItemClick: ((PushMessage) -> Any?)? get() = clickCallback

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
        val view = LayoutInflater.from(parent.context).inflate(2131558757, parent, false)
        // 依次查找必需的子视图，缺失时报告对应的资源 ID
        var missingId = 2131362076
        val bodyView = ViewBindings.findChildViewById<TextView>(view, 2131362076)
        if (bodyView != null) {
            missingId = 2131362125
            val contentLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362125)
            if (contentLayout != null) {
                missingId = 2131362317
                val iconView = ViewBindings.findChildViewById<ImageView>(view, 2131362317)
                if (iconView != null) {
                    missingId = 2131363242
                    val innerLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131363242)
                    if (innerLayout != null) {
                        missingId = 2131363605
                        val timeView = ViewBindings.findChildViewById<TextView>(view, 2131363605)
                        if (timeView != null) {
                            missingId = 2131363614
                            val titleView = ViewBindings.findChildViewById<TextView>(view, 2131363614)
                            if (titleView != null) {
                                missingId = 2131363752
                                val unreadPrompt =
                                    ViewBindings.findChildViewById<ShapeableImageView>(view, 2131363752)
                                if (unreadPrompt != null) {
                                    // The inflated root must itself be a ConstraintLayout, or this
                                    // cast throws ClassCastException.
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
        // This is reached only when one of the lookups above returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    companion object {
        /**
         * A single callback instance is shared by every adapter instance.
         */
        val DIFF_CALLBACK = PushMessageDiffCallback()
    }

}
