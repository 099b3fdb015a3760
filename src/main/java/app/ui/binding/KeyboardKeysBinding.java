/*
 * Binds the keyboard_keys layout after checking that its two side containers and a fixed run of
 * key views are present. inflate creates the tree unattached, looks each id up below the root with
 * ViewBindings.findChildViewById, and stops at the first absent id by throwing a
 * NullPointerException that carries that id's resource name. The returned binding keeps the root
 * ConstraintLayout and the left and right views with variant 0; the key lookups act as presence
 * and type checks. The public constructor performs none of these checks, so bindings built
 * directly carry whatever views the caller passes.
 */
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
import com.valrarex.input.R;

public final class KeyboardKeysBinding implements ViewBinding {

    /**
     * Set from the constructor's tag; inflate passes 0.
     */
    public final int variant;

    @NonNull public final ConstraintLayout rootLayout;

    /**
     * The view under keyboard_keys_left; inflate guarantees it is non-null, the constructor does
     * not.
     */
    @NonNull public final View leftView;

    /**
     * The view under keyboard_keys_right, with the same guarantee as leftView only when built by
     * inflate.
     */
    @NonNull public final View rightView;

    /**
     * Stores the arguments as given without validation, so callers bypassing inflate must supply
     * non-null views themselves.
     */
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
        // attachToRoot is false, so container only supplies layout params for the root and the
        // view is not added to it; with a null container the root's XML layout_width and
        // layout_height are not applied.
        View view = inflater.inflate(R.layout.keyboard_keys, container, false);
        // id is reassigned before each lookup so the failure branch resolves the name of the id
        // that was just searched, not an earlier one.
        int id;
        id = R.id.keyboard_keys_left;
        // findChildViewById walks the children of view and searches within each, so it does not
        // match view itself and returns null when view is not a ViewGroup.
        View left = ViewBindings.findChildViewById(view, id);
        // The test is for null only; a view that is present but hidden or zero-sized passes.
        if (left == null) {
            // getResourceName returns package:type/entry, so a missing left container produces a
            // message ending in id/keyboard_keys_left.
            String name = view.getResources().getResourceName(id);
            // Nothing here catches the exception, so inflate fails for the caller and the inflated
            // tree is dropped with it.
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        // The right container is checked second; if both containers are absent only
        // keyboard_keys_left is reported.
        id = R.id.keyboard_keys_right;
        View right = ViewBindings.findChildViewById(view, id);
        if (right == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        // From here each block reuses the KeyView variable; the generic return type is inferred as
        // KeyView, so a view of another class under one of these ids fails with ClassCastException
        // rather than the missing-view message.
        id = R.id.keyboard_key_01;
        KeyView key = ViewBindings.findChildViewById(view, id);
        if (key == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        id = R.id.keyboard_key_02;
        key = ViewBindings.findChildViewById(view, id);
        if (key == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        id = R.id.keyboard_key_03;
        key = ViewBindings.findChildViewById(view, id);
        if (key == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        id = R.id.keyboard_key_04;
        key = ViewBindings.findChildViewById(view, id);
        if (key == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        // Checks run strictly in sequence: if keyboard_key_05 and keyboard_key_20 are both absent,
        // this block throws first and the later absence shows up only after the layout is
        // corrected and inflated again.
        id = R.id.keyboard_key_05;
        key = ViewBindings.findChildViewById(view, id);
        if (key == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        id = R.id.keyboard_key_06;
        key = ViewBindings.findChildViewById(view, id);
        if (key == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        // The seventh lookup uses key_delete; a layout missing both key_delete and keyboard_key_08
        // reports key_delete, because it is searched first.
        id = R.id.key_delete;
        key = ViewBindings.findChildViewById(view, id);
        if (key == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        // Checks continue up to keyboard_key_35, so the key run covers key_delete plus 34 numbered
        // ids, 01 to 06 and 08 to 35.
        id = R.id.keyboard_key_08;
        key = ViewBindings.findChildViewById(view, id);
        if (key == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        id = R.id.keyboard_key_09;
        key = ViewBindings.findChildViewById(view, id);
        if (key == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        id = R.id.keyboard_key_10;
        key = ViewBindings.findChildViewById(view, id);
        if (key == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        id = R.id.keyboard_key_11;
        key = ViewBindings.findChildViewById(view, id);
        if (key == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        id = R.id.keyboard_key_12;
        key = ViewBindings.findChildViewById(view, id);
        if (key == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        id = R.id.keyboard_key_13;
        key = ViewBindings.findChildViewById(view, id);
        if (key == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        id = R.id.keyboard_key_14;
        key = ViewBindings.findChildViewById(view, id);
        if (key == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        id = R.id.keyboard_key_15;
        key = ViewBindings.findChildViewById(view, id);
        if (key == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        id = R.id.keyboard_key_16;
        key = ViewBindings.findChildViewById(view, id);
        if (key == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        id = R.id.keyboard_key_17;
        key = ViewBindings.findChildViewById(view, id);
        if (key == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        id = R.id.keyboard_key_18;
        key = ViewBindings.findChildViewById(view, id);
        if (key == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        id = R.id.keyboard_key_19;
        key = ViewBindings.findChildViewById(view, id);
        if (key == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        id = R.id.keyboard_key_20;
        key = ViewBindings.findChildViewById(view, id);
        if (key == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        id = R.id.keyboard_key_21;
        key = ViewBindings.findChildViewById(view, id);
        if (key == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        id = R.id.keyboard_key_22;
        key = ViewBindings.findChildViewById(view, id);
        if (key == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        id = R.id.keyboard_key_23;
        key = ViewBindings.findChildViewById(view, id);
        if (key == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        id = R.id.keyboard_key_24;
        key = ViewBindings.findChildViewById(view, id);
        if (key == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        id = R.id.keyboard_key_25;
        key = ViewBindings.findChildViewById(view, id);
        if (key == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        id = R.id.keyboard_key_26;
        key = ViewBindings.findChildViewById(view, id);
        if (key == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        id = R.id.keyboard_key_27;
        key = ViewBindings.findChildViewById(view, id);
        if (key == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        id = R.id.keyboard_key_28;
        key = ViewBindings.findChildViewById(view, id);
        if (key == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        id = R.id.keyboard_key_29;
        key = ViewBindings.findChildViewById(view, id);
        if (key == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        id = R.id.keyboard_key_30;
        key = ViewBindings.findChildViewById(view, id);
        if (key == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        id = R.id.keyboard_key_31;
        key = ViewBindings.findChildViewById(view, id);
        if (key == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        id = R.id.keyboard_key_32;
        key = ViewBindings.findChildViewById(view, id);
        if (key == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        id = R.id.keyboard_key_33;
        key = ViewBindings.findChildViewById(view, id);
        if (key == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        id = R.id.keyboard_key_34;
        key = ViewBindings.findChildViewById(view, id);
        if (key == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        // Last presence check; reaching the return below means all 37 lookups, the two containers
        // and 35 keys, succeeded.
        id = R.id.keyboard_key_35;
        key = ViewBindings.findChildViewById(view, id);
        if (key == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }

        // The cast requires keyboard_keys to have a ConstraintLayout root; only left and right are
        // handed to the binding, so key views are reached again through getRoot().
        return new KeyboardKeysBinding((ConstraintLayout) view, left, right, 0);
    }

}
