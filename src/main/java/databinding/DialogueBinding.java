/*
 * Inflates fragment_dialogue and wraps the pieces a phrase-category page switches between: the
 * RecyclerView of categories, a network-error panel, an empty panel and a loading panel. Each of
 * the three panels is a sub-layout wrapped in its own binding through that binding's bind, called
 * on the view found by id, so callers reach panel children through the nested binding rather than
 * the root. The root itself is only exposed through getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import chatbinding.EmptyDiagramBinding;
import chatbinding.NetDiagramBinding;
import ui.binding.SimpleRootBinding;

import com.valrarex.input.R;

/** The phrase-categories page of the home pager (layout fragment_dialogue). */
public final class DialogueBinding implements ViewBinding {

    @NonNull private final ConstraintLayout rootView;

    @NonNull public final RecyclerView list;

    @NonNull public final NetDiagramBinding panel;

    @NonNull public final EmptyDiagramBinding empty;

    @NonNull public final SimpleRootBinding loading;

    private DialogueBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView list,
                            @NonNull NetDiagramBinding panel, @NonNull EmptyDiagramBinding empty,
                            @NonNull SimpleRootBinding loading) {
        this.rootView = rootView;
        this.list = list;
        this.panel = panel;
        this.empty = empty;
        this.loading = loading;
    }

    @NonNull
    public static DialogueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        // The layout is inflated with attach false even when attachToParent is true, so the parent
        // can supply layout params; the add happens on the next line instead.
        View root = inflater.inflate(R.layout.fragment_dialogue, parent, false);
        if (attachToParent) parent.addView(root);
        return new DialogueBinding((ConstraintLayout) root,
                root.findViewById(R.id.dialogue_category_list),
                NetDiagramBinding.bind(root.findViewById(R.id.dialogue_net_panel)),
                EmptyDiagramBinding.bind(root.findViewById(R.id.dialogue_empty_panel)),
                SimpleRootBinding.bind(root.findViewById(R.id.dialogue_loading_panel)));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
