/*
 * Holds typed references to the views of the inspirational-chat panel, filled through the public
 * constructor by a caller that has already found them. The placeholder and network-error pages
 * come in as sub-bindings rather than raw views, so their inner views are reached through those
 * bindings. getRoot returns the root typed as ConstraintLayout, so callers need no cast.
 */
package chatbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanvovio.chat.inspirational.ui.InspirationalChatTabView;

/** The keyboard's inspirational-chat panel (layout inspirational_chat_keyboard). */
public final class InspirationalChatKeyboardBinding implements ViewBinding {

    @NonNull private final ConstraintLayout rootView;

    @NonNull public final ImageView close;

    @NonNull public final RecyclerView recyclerView;

    /**
     * Sub-binding for the placeholder page; its view is reached through its getRoot.
     */
    @NonNull public final ChatPlaceholderBinding placeholder;

    @NonNull public final InspirationalChatTabView tabView;

    @NonNull public final TextView refresh;

    @NonNull public final View divider;

    @NonNull public final View mask;

    /**
     * Gives access to the error page's illustration and retry text through its own fields.
     */
    @NonNull public final NetDiagramBinding netDiagram;

    public InspirationalChatKeyboardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
            @NonNull RecyclerView recyclerView, @NonNull ChatPlaceholderBinding placeholder,
            @NonNull InspirationalChatTabView tabView, @NonNull TextView refresh, @NonNull View divider,
            @NonNull View mask, @NonNull NetDiagramBinding netDiagram) {
        this.rootView = rootView;
        this.close = close;
        this.recyclerView = recyclerView;
        this.placeholder = placeholder;
        this.tabView = tabView;
        this.refresh = refresh;
        this.divider = divider;
        this.mask = mask;
        this.netDiagram = netDiagram;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
