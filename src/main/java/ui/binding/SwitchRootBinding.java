package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valrarex.input.R;

public final class SwitchRootBinding implements ViewBinding {
    // Tells which of the layouts sharing this binding class was bound.
    public final int bindingType;

    public final View rootView;

    public final View childView;

    public final Object contentHolder;

    public final Object extraHolder;

    public SwitchRootBinding(View rootView, View childView, Object contentHolder, Object extraHolder,
            int bindingType) {
        this.bindingType = bindingType;
        this.rootView = rootView;
        this.childView = childView;
        this.contentHolder = contentHolder;
        this.extraHolder = extraHolder;
    }

    /**
     * Casts unconditionally, so it is valid only when the root is a ConstraintLayout.
     */
    public ConstraintLayout getRootLayout() {
        return (ConstraintLayout) this.rootView;
    }

    @Override
    public View getRoot() {
        // Types 2 and 3 return the root uncast. Type 4 needs a FrameLayout root and any other type
        // a ConstraintLayout, or the cast throws ClassCastException.
        switch (this.bindingType) {
            case 2:
            case 3:
                return this.rootView;
            case 4:
                return (FrameLayout) this.rootView;
            default:
                return getRootLayout();
        }
    }

    // The icon of type 3 (KeyboardTypeView), read under this name.
    public View getSecondaryView() {
        return this.childView;
    }

    // Type 1, the key of KeyView: icon, label and hint.
    public ImageView getKeyIcon() {
        return (ImageView) this.childView;
    }

    public TextView getKeyPrimaryText() {
        return (TextView) this.contentHolder;
    }

    public TextView getKeySecondaryText() {
        return (TextView) this.extraHolder;
    }

    // Type 5, dialog_accent of AccentDialog: the accent list and the confirm button.
    public static SwitchRootBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.dialog_accent, null, false);
        return new SwitchRootBinding(root, root.findViewById(R.id.accent_list), root.findViewById(R.id.accent_confirm), null, 5);
    }

    public RecyclerView getAccentList() {
        return (RecyclerView) this.childView;
    }

    public View getConfirm() {
        return (View) this.contentHolder;
    }

    // Type 6, the inspirational chat's input row (InspirationalChatInputView): the text field, its
    // send button and its character counter.
    public static SwitchRootBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_inspirational_chat_input, parent, false);
        if (attachToParent) parent.addView(root);
        return new SwitchRootBinding(root, root.findViewById(R.id.inspirational_input_send),
                root.findViewById(R.id.inspirational_input_field), root.findViewById(R.id.inspirational_input_counter), 6);
    }

    public View getSendButton() {
        return this.childView;
    }

    public EditText getImportStatement() {
        return (EditText) this.contentHolder;
    }

    // The input row's character counter, read under this name.
    public View getCounter() {
        return (View) this.extraHolder;
    }
}
