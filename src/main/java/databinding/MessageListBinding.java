/*
 * Inflates fragment_message_list and wraps its back button, the message RecyclerView and two state
 * panels. bind builds the no-network PanelBinding from five views found by id (container, icon,
 * retry, title, body) and the empty-state HeaderItemBinding from three (container, icon, label),
 * then hands them with the back button and list to the private constructor. The empty state is
 * published twice, as header and emptyState, which are one object.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valrarex.input.R;

import ui.binding.HeaderItemBinding;
import ui.binding.PanelBinding;

/**
 * The message list page (fragment_message_list): back button, the list, the no-network panel (tap
 * to retry) and the empty state (header, also read as emptyState).
 */
public final class MessageListBinding implements ViewBinding {

    @NonNull private final ConstraintLayout rootLayout;

    @NonNull public final ImageView backButton;

    @NonNull public final RecyclerView messageList;

    @NonNull public final PanelBinding panel;

    @NonNull public final HeaderItemBinding header, emptyState;

    private MessageListBinding(@NonNull ConstraintLayout root, @NonNull ImageView backButton, @NonNull RecyclerView messageList,
                               @NonNull PanelBinding panel, @NonNull HeaderItemBinding header) {
        this.rootLayout = root;
        this.backButton = backButton;
        this.messageList = messageList;
        this.panel = panel;
        this.header = header;
        // emptyState is the same HeaderItemBinding as header, so showing or hiding through either
        // name acts on one set of views.
        this.emptyState = header;
    }

    @NonNull
    public static MessageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_message_list, parent, false);
        // Attaches only when asked and a parent exists; otherwise the root stays detached for the
        // caller to add.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageListBinding bind(@NonNull View view) {
        // The retry, title and body views are cast to TextView at the call, so those ids must
        // resolve to TextViews or bind fails with a ClassCastException.
        PanelBinding panel = new PanelBinding(view.findViewById(R.id.message_net_error),
                view.findViewById(R.id.message_net_error_icon), (TextView) view.findViewById(R.id.message_net_error_retry),
                (TextView) view.findViewById(R.id.message_net_error_title), (TextView) view.findViewById(R.id.message_net_error_body));
        HeaderItemBinding header = new HeaderItemBinding(view.findViewById(R.id.message_empty),
                view.findViewById(R.id.message_empty_icon), view.findViewById(R.id.message_empty_label), 1);
        return new MessageListBinding((ConstraintLayout) view, view.findViewById(R.id.back),
                view.findViewById(R.id.message_list), panel, header);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
