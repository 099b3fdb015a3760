package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvovio.ime.ui.widget.keyboard.KeyView;

/**
 * Holds only the root and two plain views; the key views are checked for at inflate time but not
 * kept.
 */
public final class KeyboardKeysBinding implements ViewBinding {

    /**
     * Always 0 when built by inflate; other values come only from direct constructor calls.
     */
    public final int variant;

    @NonNull public final ConstraintLayout rootLayout;

    @NonNull public final View leftView;

    @NonNull public final View rightView;

    public KeyboardKeysBinding(@NonNull ConstraintLayout root,
                                @NonNull View leftView,
                                @NonNull View rightView,
                                int tag) {
        this.variant = tag;
        this.rootLayout = root;
        this.leftView = leftView;
        this.rightView = rightView;
    }

    @Override
    public @NonNull View getRoot() {
        return rootLayout;
    }

    // Inflates the layout and verifies that every required key view is present.
    public static KeyboardKeysBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // attachToRoot is false, so container, which may be null, only supplies layout parameters;
        // the caller must add the returned view to a parent itself.
        View view = inflater.inflate(2131558492, container, false);
        // Reused for every lookup so the failure message names the id that was just missing.
        int id;
        id = 2131362028;
        // findChildViewById searches below the inflated root, not the root itself, and returns
        // null when nothing matches.
        View left = ViewBindings.findChildViewById(view, id);
        if (left == null) {
            // getResourceName throws Resources.NotFoundException instead if the id is unknown to
            // these resources.
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        id = 2131362029;
        // Like left, right is typed View, so a view of any type is accepted for it.
        View right = ViewBindings.findChildViewById(view, id);
        if (right == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        // These results are only checked, never stored, so removing or renaming any of these ids
        // in the layout fails here during inflation rather than later when a key is used.
        // Assigning to a KeyView variable also casts, so a view that has the id but another type
        // throws ClassCastException.
        id = 2131362394;
        KeyView key = ViewBindings.findChildViewById(view, id);
        if (key == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        // Checks run in this fixed order and stop at the first failure, so only the first missing
        // id is reported.
        id = 2131362395;
        key = ViewBindings.findChildViewById(view, id);
        if (key == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        id = 2131362398;
        key = ViewBindings.findChildViewById(view, id);
        if (key == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        id = 2131362401;
        key = ViewBindings.findChildViewById(view, id);
        if (key == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        id = 2131362403;
        key = ViewBindings.findChildViewById(view, id);
        if (key == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        id = 2131362404;
        key = ViewBindings.findChildViewById(view, id);
        if (key == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        id = 2131362407;
        key = ViewBindings.findChildViewById(view, id);
        if (key == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        id = 2131362410;
        key = ViewBindings.findChildViewById(view, id);
        if (key == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        id = 2131362414;
        key = ViewBindings.findChildViewById(view, id);
        if (key == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        id = 2131362415;
        key = ViewBindings.findChildViewById(view, id);
        if (key == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        id = 2131362416;
        key = ViewBindings.findChildViewById(view, id);
        if (key == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        id = 2131362417;
        key = ViewBindings.findChildViewById(view, id);
        if (key == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        id = 2131362419;
        key = ViewBindings.findChildViewById(view, id);
        if (key == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        id = 2131362420;
        key = ViewBindings.findChildViewById(view, id);
        if (key == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        id = 2131362421;
        key = ViewBindings.findChildViewById(view, id);
        if (key == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        id = 2131362423;
        key = ViewBindings.findChildViewById(view, id);
        if (key == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        id = 2131362425;
        key = ViewBindings.findChildViewById(view, id);
        if (key == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        id = 2131362428;
        key = ViewBindings.findChildViewById(view, id);
        if (key == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        id = 2131362429;
        key = ViewBindings.findChildViewById(view, id);
        if (key == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        id = 2131362430;
        key = ViewBindings.findChildViewById(view, id);
        if (key == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        id = 2131362432;
        key = ViewBindings.findChildViewById(view, id);
        if (key == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        id = 2131362434;
        key = ViewBindings.findChildViewById(view, id);
        if (key == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        id = 2131362436;
        key = ViewBindings.findChildViewById(view, id);
        if (key == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        id = 2131362440;
        key = ViewBindings.findChildViewById(view, id);
        if (key == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        id = 2131362443;
        key = ViewBindings.findChildViewById(view, id);
        if (key == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        id = 2131362444;
        key = ViewBindings.findChildViewById(view, id);
        if (key == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        id = 2131362445;
        key = ViewBindings.findChildViewById(view, id);
        if (key == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        id = 2131362446;
        key = ViewBindings.findChildViewById(view, id);
        if (key == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        id = 2131362447;
        key = ViewBindings.findChildViewById(view, id);
        if (key == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        id = 2131362448;
        key = ViewBindings.findChildViewById(view, id);
        if (key == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        id = 2131362450;
        key = ViewBindings.findChildViewById(view, id);
        if (key == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        id = 2131362451;
        key = ViewBindings.findChildViewById(view, id);
        if (key == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        id = 2131362452;
        key = ViewBindings.findChildViewById(view, id);
        if (key == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        id = 2131362453;
        key = ViewBindings.findChildViewById(view, id);
        if (key == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        id = 2131362454;
        key = ViewBindings.findChildViewById(view, id);
        if (key == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        // The root is cast without a check, so a layout whose top element is not a
        // ConstraintLayout throws ClassCastException here.
        return new KeyboardKeysBinding((ConstraintLayout) view, left, right, 0);
    }

}
