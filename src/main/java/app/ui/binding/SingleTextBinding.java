/*
 * Pairs a ConstraintLayout root with one TextView; inflate builds item_theme_footer and finds
 * theme_footer_text in it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SingleTextBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView messageText;

    public SingleTextBinding(@NonNull ConstraintLayout root,
                              @NonNull TextView messageText,
                              int tag) {
        this.rootLayout = root;
        this.messageText = messageText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    /** The theme list's header row (item_theme_footer). */
    @NonNull
    public static SingleTextBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so parent only provides layout params; parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(com.valrarex.input.R.layout.item_theme_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The root must be a ConstraintLayout for this cast; an absent theme_footer_text leaves
        // messageText null.
        return new SingleTextBinding((ConstraintLayout) root,
                root.findViewById(com.valrarex.input.R.id.theme_footer_text), 0);
    }

}
