/*
 * Binds layout view_keyboard_chat_search to typed fields and fails fast if a required child is
 * missing. inflate inflates detached, attaches only when asked and given a parent, then calls
 * bind. bind looks up back_button, search_bar and dialogue_list_view in that order and throws
 * naming the first absent id. The search bar is exposed under two fields that hold the same
 * instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvovio.chat.quaronix.ui.ChatSearchView;
import com.lanvovio.chat.quaronix.ui.DialogueSearchListView;
import com.valrarex.input.R;

/** The keyboard's chat-script search panel: back button, search bar and result list. */
public final class KeyboardChatSearchBinding implements ViewBinding {

    @NonNull public final ConstraintLayout rootLayout;

    @NonNull public final ImageView backButton;

    @NonNull public final ChatSearchView searchBar;

    @NonNull public final DialogueSearchListView dialogueListView;

    // The search bar as the keyboard's toolbar reads it.
    @NonNull public final ChatSearchView secondaryView;

    private KeyboardChatSearchBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView backButton,
                                      @NonNull ChatSearchView searchBar,
                                      @NonNull DialogueSearchListView dialogueListView) {
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.searchBar = searchBar;
        this.dialogueListView = dialogueListView;
        // secondaryView is the same object as searchBar, not a second view, so a change made
        // through either field affects one view.
        this.secondaryView = searchBar;
    }

    @NonNull
    public static KeyboardChatSearchBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_keyboard_chat_search, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KeyboardChatSearchBinding bind(@NonNull View view) {
        // id tracks the current lookup so the exception names the id not found; for example, with
        // only the back button present, the message names search_bar.
        int id = R.id.back_button;
        ImageView backButton = ViewBindings.findChildViewById(view, id);
        if (backButton != null) {
            id = R.id.search_bar;
            ChatSearchView searchBar = ViewBindings.findChildViewById(view, id);
            if (searchBar != null) {
                id = R.id.dialogue_list_view;
                DialogueSearchListView list = ViewBindings.findChildViewById(view, id);
                if (list != null) {
                    // The cast throws ClassCastException if the bound root is not a
                    // ConstraintLayout.
                    return new KeyboardChatSearchBinding((ConstraintLayout) view, backButton, searchBar, list);
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
