/*
 * Holds typed references to an already inflated page, filled through the public constructor by a
 * caller that supplies each view, rather than inflated or looked up by this class. The int variant
 * is stored as given and is not read within this class; getRoot returns the root layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** The "About us" page (activity_about_us): version, contact, and the terms/privacy/licence/payment rows. */
public final class RequestBodies implements ViewBinding {

    public final int variant;

    @NonNull public final ConstraintLayout rootLayout;

    /**
     * Declared as plain View although the constructor takes ImageView and TextView, so callers
     * must cast to use type-specific methods.
     */
    @NonNull public final View backButton, nameText, versionText, closeButton, contactText, contactDetailText;

    /** The payment row, also read as paymentEntry. */
    @NonNull public final ConstraintLayout privacyItem, termsItem, licenseItem, paymentItem, paymentEntry;

    public RequestBodies(@NonNull ConstraintLayout root, @NonNull ImageView backButton, @NonNull TextView nameText,
                         @NonNull TextView versionText, @NonNull ImageView closeButton, @NonNull TextView contactText,
                         @NonNull TextView contactDetailText, @NonNull ConstraintLayout privacyItem,
                         @NonNull ConstraintLayout termsItem, @NonNull ConstraintLayout licenseItem,
                         @NonNull ConstraintLayout paymentItem, int variant) {
        this.rootLayout = root;
        this.backButton = backButton;
        this.nameText = nameText;
        this.versionText = versionText;
        this.closeButton = closeButton;
        this.contactText = contactText;
        this.contactDetailText = contactDetailText;
        this.privacyItem = privacyItem;
        this.termsItem = termsItem;
        this.licenseItem = licenseItem;
        this.paymentItem = paymentItem;
        // paymentEntry and paymentItem refer to the same ConstraintLayout.
        this.paymentEntry = paymentItem;
        this.variant = variant;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
