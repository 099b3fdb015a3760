/*
 * Holds the phone-number page's views as final fields, each set once by the constructor. The
 * constructor takes 17 views but fills 19 fields, because two fields each take a second name from
 * an existing argument. getRoot returns the page's root, a PlHideBordView, as the ViewBinding
 * interface requires.
 */
package app.config2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.callaren.phonelogin.widget.PlHideBordView;

/** Views of the phone-number page (fragment_pl_phone_input); PlPhoneInputFrag looks them up. */
public final class PhoneInputBinding implements ViewBinding {
    /**
     * Private, so callers reach the root only through getRoot.
     */
    @NonNull private final PlHideBordView rootView;
    @NonNull public final AppCompatTextView agreementText;
    @NonNull public final AppCompatTextView getCodeButton;
    /** The same view as getCodeButton, under the name PhoneInputWatcher reads. */
    @NonNull public final AppCompatTextView btnNext;
    @NonNull public final AppCompatImageView closeButton;
    @NonNull public final AppCompatEditText phoneInput;
    @NonNull public final FrameLayout aliLoginLayout;
    @NonNull public final AppCompatImageView clearButton;
    /** The same view as clearButton, under the name PhoneInputWatcher reads. */
    @NonNull public final AppCompatImageView ivClearInput;
    @NonNull public final AppCompatImageView iconImage;
    @NonNull public final LinearLayout aliLoginButton;
    @NonNull public final LinearLayout inputLayout;
    @NonNull public final LinearLayout contentLayout;
    @NonNull public final AppCompatImageView agreementCheck;
    /**
     * Comes from its own argument, separate from rootView; the constructor does not check whether
     * the two are one view.
     */
    @NonNull public final PlHideBordView hideBordView;
    @NonNull public final AppCompatTextView extraText;
    @NonNull public final AppCompatTextView descText;
    @NonNull public final AppCompatTextView secondaryText;
    @NonNull public final AppCompatTextView titleText;

    /**
     * Arguments follow the order of the declared fields, leaving out btnNext and ivClearInput. The
     * NonNull annotations only guide lint and are not checked at runtime.
     */
    public PhoneInputBinding(@NonNull PlHideBordView rootView, @NonNull AppCompatTextView agreementText,
            @NonNull AppCompatTextView getCodeButton, @NonNull AppCompatImageView closeButton,
            @NonNull AppCompatEditText phoneInput, @NonNull FrameLayout aliLoginLayout,
            @NonNull AppCompatImageView clearButton, @NonNull AppCompatImageView iconImage,
            @NonNull LinearLayout aliLoginButton, @NonNull LinearLayout inputLayout,
            @NonNull LinearLayout contentLayout, @NonNull AppCompatImageView agreementCheck,
            @NonNull PlHideBordView hideBordView, @NonNull AppCompatTextView extraText,
            @NonNull AppCompatTextView descText, @NonNull AppCompatTextView secondaryText,
            @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
        this.agreementText = agreementText;
        this.getCodeButton = getCodeButton;
        // Set from the getCodeButton argument rather than its own argument. Enabling or disabling
        // one field therefore changes the other.
        this.btnNext = getCodeButton;
        this.closeButton = closeButton;
        this.phoneInput = phoneInput;
        this.aliLoginLayout = aliLoginLayout;
        this.clearButton = clearButton;
        // Shares one view with clearButton in the same way, so hiding one hides the other.
        this.ivClearInput = clearButton;
        this.iconImage = iconImage;
        this.aliLoginButton = aliLoginButton;
        this.inputLayout = inputLayout;
        this.contentLayout = contentLayout;
        this.agreementCheck = agreementCheck;
        this.hideBordView = hideBordView;
        this.extraText = extraText;
        this.descText = descText;
        this.secondaryText = secondaryText;
        this.titleText = titleText;
    }

    /**
     * This is the ViewBinding accessor a caller uses to get the view to show.
     */
    @NonNull
    @Override
    public PlHideBordView getRoot() {
        return rootView;
    }
}
