package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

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
}
