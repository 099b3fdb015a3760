/*
 * Holds the views of a toolbar-style layout: a root ConstraintLayout, a Group, two images and five
 * text views, all supplied through the constructor, which stores them as given. getRoot returns
 * the root layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

public final class KeyboardToolbarBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * A ConstraintLayout Group only drives the visibility and elevation of the widgets it
     * references; it is not their parent, so those widgets are reached through the other fields.
     */
    @NonNull
    public final Group group;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final ImageView arrowImage;

    @NonNull
    public final TextView hintText;

    /**
     * Arguments are stored in the order given; the annotations mark them non-null but no runtime
     * check is made, so a null argument only shows when the field is used.
     */
    public KeyboardToolbarBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull Group group,
                                   @NonNull TextView titleText,
                                   @NonNull ImageView iconImage,
                                   @NonNull TextView subtitleText,
                                   @NonNull TextView countText,
                                   @NonNull TextView descriptionText,
                                   @NonNull ImageView arrowImage,
                                   @NonNull TextView hintText) {
        this.rootLayout = rootView;
        this.group = group;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.descriptionText = descriptionText;
        this.arrowImage = arrowImage;
        this.hintText = hintText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

}
