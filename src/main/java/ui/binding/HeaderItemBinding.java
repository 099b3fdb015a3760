/*
 * Binds a ConstraintLayout holding an icon and a label, shared by several layouts that bindingType
 * tells apart: bind gives 0, the three-argument constructor gives 1 and bindCompact gives 2. The
 * bind methods look views up by id and throw rather than return a binding with null fields.
 * inflate creates the reply row and passes it through bind.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrarex.input.R;

public final class HeaderItemBinding implements ViewBinding {
    // Tells which of the layouts sharing this binding class was bound.
    public final int bindingType;

    public final ConstraintLayout rootLayout;

    public final ImageView iconView;

    public final TextView labelView;

    public HeaderItemBinding(ConstraintLayout rootView, ImageView imageView,
            TextView textView, int bindingType) {
        this.bindingType = bindingType;
        this.rootLayout = rootView;
        this.iconView = imageView;
        this.labelView = textView;
    }

    /**
     * i holds the id being checked at each step, so the exception names the first missing view; if
     * the icon is found but the text is not, the message names R.id.text.
     */
    public static HeaderItemBinding bind(View view) {
        int i = R.id.header_item_icon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.text;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                return new HeaderItemBinding((ConstraintLayout) view, imageView,
                        textView, 0);
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(
                        view.getResources().getResourceName(i)));
    }

    /** Inflates one suggested-reply row of the inspirational chat: the reply and its copy icon. */
    public static HeaderItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Because the row goes through bind, a row missing its icon or text fails here with
        // NullPointerException.
        View root = inflater.inflate(R.layout.inspirational_chat_reply_item, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Runs the same checks as bind against the compact ids and yields bindingType 2.
     */
    public static HeaderItemBinding bindCompact(View view) {
        int i = R.id.header_item_compact_icon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.header_item_compact_label;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                return new HeaderItemBinding((ConstraintLayout) view, imageView,
                        textView, 2);
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(
                        view.getResources().getResourceName(i)));
    }

    /**
     * Returns the same object as getRoot, typed as ConstraintLayout.
     */
    public ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }

    /**
     * Takes the label before the icon, the reverse of the four-argument constructor, and fixes
     * bindingType at 1.
     */
    public HeaderItemBinding(ConstraintLayout rootView, TextView textView, ImageView imageView) {
        this.bindingType = 1;
        this.rootLayout = rootView;
        this.labelView = textView;
        this.iconView = imageView;
    }
}
