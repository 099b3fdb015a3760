/*
 * Binds four different ConstraintLayout-rooted layouts; each fills the same four view fields and
 * records which layout in bindingType. The compile-time types of the arguments pick the
 * constructor and so the type. bind's ImageView plus three TextViews reaches type 3, and inflate's
 * Group, TextView, ImageView and LottieAnimationView reach type 1. Field names fit only some
 * types, so readers check bindingType before casting.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.valrarex.input.R;

public final class PanelBinding implements ViewBinding {
    // Tells which of the layouts sharing this binding class was bound.
    public final int bindingType;

    public final ConstraintLayout rootLayout;

    public final ImageView avatarImage;

    /**
     * Holds an EditText (type 0), a TextView (3), a RecyclerView (2) or a LottieAnimationView (1).
     */
    public final View bodyView;

    public final TextView subtitleView;

    /**
     * Holds an ImageView (type 0), a TextView (3), a plain View (2) or a Group (1).
     */
    public final View titleView;

    public PanelBinding(ConstraintLayout rootView, ImageView imageView, EditText editText,
            TextView textView, ImageView imageView2) {
        this.bindingType = 0;
        this.rootLayout = rootView;
        this.avatarImage = imageView;
        this.bodyView = editText;
        this.subtitleView = textView;
        this.titleView = imageView2;
    }

    /**
     * i tracks the id under test, so the exception names the first view not found; all four views
     * must exist before a binding is built.
     */
    public static PanelBinding bind(View view) {
        int i = R.id.panel_image_view;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.panel_text_view;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = R.id.panel_text_view2;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView2 != null) {
                    i = R.id.panel_text_view3;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView3 != null) {
                        // With one ImageView and three TextViews as arguments, the bindingType 3
                        // constructor is the only one that fits.
                        return new PanelBinding((ConstraintLayout) view, imageView, textView,
                                textView2, textView3);
                    }
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(
                        view.getResources().getResourceName(i)));
    }

    /** Inflates one character-style cell of the inspirational chat (type 1). */
    public static PanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.inspirational_chat_character_item, parent, false);
        if (attachToParent) parent.addView(root);
        // The casts here choose the constructor, so changing one would pick another overload or
        // fail to compile, and would change bindingType. Lookups are unchecked, so a missing id
        // leaves a null field.
        return new PanelBinding((ConstraintLayout) root,
                (Group) root.findViewById(R.id.inspirational_chat_character_content),
                (TextView) root.findViewById(R.id.inspirational_chat_character_name),
                (ImageView) root.findViewById(R.id.inspirational_chat_character_fire),
                (LottieAnimationView) root.findViewById(R.id.inspirational_chat_character_lottie));
    }

    public ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }

    /**
     * Maps the three TextViews to subtitleView, titleView and bodyView, in that order.
     */
    public PanelBinding(ConstraintLayout rootView, ImageView imageView, TextView textView,
            TextView textView2, TextView textView3) {
        this.bindingType = 3;
        this.rootLayout = rootView;
        this.avatarImage = imageView;
        this.subtitleView = textView;
        this.titleView = textView2;
        this.bodyView = textView3;
    }

    public PanelBinding(ConstraintLayout rootView, ImageView imageView, View view,
            RecyclerView recyclerView, TextView textView) {
        this.bindingType = 2;
        this.rootLayout = rootView;
        this.avatarImage = imageView;
        this.titleView = view;
        this.bodyView = recyclerView;
        this.subtitleView = textView;
    }

    /**
     * Stores the Group as titleView and the animation view as bodyView, so for type 1 neither
     * field is a text view.
     */
    public PanelBinding(ConstraintLayout rootView, Group group, TextView textView,
            ImageView imageView, LottieAnimationView lottieView) {
        this.bindingType = 1;
        this.rootLayout = rootView;
        this.titleView = group;
        this.subtitleView = textView;
        this.avatarImage = imageView;
        this.bodyView = lottieView;
    }

    // Type 2 (a list panel): its close button and its list, under the calculator's names.
    public View getSwitchButton() {
        return this.avatarImage;
    }

    public View getResultList() {
        return this.bodyView;
    }
}
