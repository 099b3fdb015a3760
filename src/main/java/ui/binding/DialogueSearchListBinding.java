/*
 * Binds the dialogue search list layout: a RecyclerView plus two included layouts, net_layout and
 * empty_layout, each wrapped in its own nested binding. inflate builds view_dialogue_search_list
 * detached, adds it to the parent only when asked and a parent exists, and passes the root to
 * bind. bind checks the children in the order list, net, empty.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import chatbinding.EmptyDiagramBinding;
import chatbinding.NetDiagramBinding;
import com.valrarex.input.R;

/** The chat-script result list with its network-error (extraHolder) and no-result (contentHolder) pages. */
public final class DialogueSearchListBinding implements ViewBinding {

    /**
     * Kept as a plain View: unlike the search bar, the root is never cast to a specific layout
     * type.
     */
    @NonNull private final View rootView;

    @NonNull public final RecyclerView dialogueDetailList;

    @NonNull public final NetDiagramBinding extraHolder;

    @NonNull public final EmptyDiagramBinding contentHolder;

    private DialogueSearchListBinding(@NonNull View rootView, @NonNull RecyclerView dialogueDetailList,
                                      @NonNull NetDiagramBinding extraHolder,
                                      @NonNull EmptyDiagramBinding contentHolder) {
        this.rootView = rootView;
        this.dialogueDetailList = dialogueDetailList;
        this.extraHolder = extraHolder;
        this.contentHolder = contentHolder;
    }

    @NonNull
    public static DialogueSearchListBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_dialogue_search_list, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogueSearchListBinding bind(@NonNull View view) {
        int id = R.id.dialogue_detail_list;
        RecyclerView list = ViewBindings.findChildViewById(view, id);
        if (list != null) {
            // The included layouts are first found as plain Views. They are wrapped in
            // NetDiagramBinding and EmptyDiagramBinding only after all three ids resolve, so a
            // missing id is reported before any nested binding is made.
            id = R.id.net_layout;
            View net = ViewBindings.findChildViewById(view, id);
            if (net != null) {
                id = R.id.empty_layout;
                View empty = ViewBindings.findChildViewById(view, id);
                if (empty != null) {
                    return new DialogueSearchListBinding(view, list, NetDiagramBinding.bind(net),
                            EmptyDiagramBinding.bind(empty));
                }
            }
        }
        // id holds the last id that was looked up, so the message names the first required view
        // that was not found.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
