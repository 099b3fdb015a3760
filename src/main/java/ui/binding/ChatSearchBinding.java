/*
 * Binds the chat-script search bar layout to typed fields. inflate builds view_chat_search
 * detached, adds it to the parent only when asked and a parent exists, then hands the root to
 * bind. bind looks up each required child by id in turn and builds the binding only when all three
 * are found. The root view itself is cast to ConstraintLayout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrarex.input.R;

/** The chat-script search bar: the field (also read as searchField), its clear icon and the search button. */
public final class ChatSearchBinding implements ViewBinding {

    @NonNull public final ConstraintLayout rootLayout;

    @NonNull public final EditText edtSearch;

    @NonNull public final EditText searchField;

    @NonNull public final ImageView imageView;

    @NonNull public final TextView btnSearch;

    private ChatSearchBinding(@NonNull ConstraintLayout rootLayout, @NonNull EditText edtSearch,
                              @NonNull ImageView imageView, @NonNull TextView btnSearch) {
        this.rootLayout = rootLayout;
        this.edtSearch = edtSearch;
        this.searchField = edtSearch;
        this.imageView = imageView;
        this.btnSearch = btnSearch;
    }

    @NonNull
    public static ChatSearchBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and adding the view afterwards keeps attachment under
        // the flag alone; a null parent skips the add even when the flag is true.
        View root = inflater.inflate(R.layout.view_chat_search, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatSearchBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so a failed lookup reports the first missing view.
        // For example, if edt_search is found but iv_clear is absent, the exception names
        // iv_clear.
        int id = R.id.edt_search;
        EditText edtSearch = ViewBindings.findChildViewById(view, id);
        if (edtSearch != null) {
            id = R.id.iv_clear;
            ImageView clear = ViewBindings.findChildViewById(view, id);
            if (clear != null) {
                id = R.id.btn_search;
                TextView btnSearch = ViewBindings.findChildViewById(view, id);
                if (btnSearch != null) {
                    // A root that is not a ConstraintLayout fails here with ClassCastException,
                    // not with the missing-view exception.
                    return new ChatSearchBinding((ConstraintLayout) view, edtSearch, clear, btnSearch);
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
