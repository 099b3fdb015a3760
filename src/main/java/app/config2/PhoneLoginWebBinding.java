/*
 * Inflates the agreement web page's layout and wraps its three required children, failing at once
 * if any one is absent. Inflation passes a null parent, so the root's own layout params are not
 * applied until a caller attaches the view.
 */
package app.config2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrarex.input.R;

/** Views of the agreement web page (activity_web_client): back button, title and the web view's holder. */
public final class PhoneLoginWebBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final AppCompatImageView backButton;
    @NonNull public final AppCompatTextView titleView;
    @NonNull public final FrameLayout webContainer;

    public PhoneLoginWebBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView backButton,
            @NonNull AppCompatTextView titleView, @NonNull FrameLayout webContainer) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.titleView = titleView;
        this.webContainer = webContainer;
    }

    @NonNull
    public static PhoneLoginWebBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_web_client, null, false);
        // id is updated before each lookup, so after a break it names the view that was not found.
        int id = R.id.pl_web_back;
        // Each failed lookup breaks out of this labelled block to the throw; only a complete set
        // of views returns.
        missingId:
        {
            AppCompatImageView backButton = ViewBindings.findChildViewById(root, id);
            if (backButton == null) break missingId;
            id = R.id.pl_web_title;
            AppCompatTextView titleView = ViewBindings.findChildViewById(root, id);
            if (titleView == null) break missingId;
            id = R.id.pl_web_container;
            FrameLayout webContainer = ViewBindings.findChildViewById(root, id);
            if (webContainer == null) break missingId;
            // The cast relies on the layout's root element being a ConstraintLayout; any other
            // root type throws ClassCastException.
            return new PhoneLoginWebBinding((ConstraintLayout) root, backButton, titleView, webContainer);
        }
        // getResourceName turns the id into package:type/entry form for the message, e.g.
        // com.valrarex.input:id/pl_web_title.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
