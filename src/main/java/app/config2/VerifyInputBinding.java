/*
 * Gives the SMS-code page typed access to its views. bind looks up each required child by id in a
 * fixed order. If any id cannot be found, it throws with that id's resource name, so a layout
 * change that drops a view fails at bind time and not later as a null field. The root is exposed
 * twice, as rootView and as contentView.
 */
package app.config2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrarex.input.R;

/** Views of the SMS-code page (verify_input). */
public final class VerifyInputBinding implements ViewBinding {
    /**
     * Returned by getRoot, and the same object is also stored in contentView.
     */
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final AppCompatImageView backButton;
    @NonNull public final AppCompatTextView titleView;
    @NonNull public final AppCompatTextView phoneTextView;
    /**
     * Bound to the view with id pl_verify_code_input.
     */
    @NonNull public final AppCompatEditText phoneInput;
    @NonNull public final LinearLayout inputContainer;
    @NonNull public final AppCompatTextView sendCodeButton;
    @NonNull public final AppCompatTextView submitButton;
    @NonNull public final ConstraintLayout contentView;
    @NonNull public final LinearLayout keyboardTarget;

    public VerifyInputBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView backButton,
            @NonNull AppCompatTextView titleView, @NonNull AppCompatTextView phoneTextView,
            @NonNull AppCompatEditText phoneInput, @NonNull LinearLayout inputContainer,
            @NonNull AppCompatTextView sendCodeButton, @NonNull AppCompatTextView submitButton,
            @NonNull LinearLayout keyboardTarget) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.titleView = titleView;
        this.phoneTextView = phoneTextView;
        this.phoneInput = phoneInput;
        this.inputContainer = inputContainer;
        this.sendCodeButton = sendCodeButton;
        this.submitButton = submitButton;
        // contentView is not looked up separately: it is the root layout, so both fields refer to
        // one view.
        this.contentView = rootView;
        this.keyboardTarget = keyboardTarget;
    }

    @NonNull
    public static VerifyInputBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so that when a lookup fails, the code after the block
        // reports exactly the id that was missing.
        int id = R.id.pl_verify_back;
        // Each null result breaks out of this labelled block and skips the constructor. Control
        // then falls through to the error, and the method returns only when all eight views are
        // found.
        missingId:
        {
            AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) break missingId;
            id = R.id.pl_verify_title;
            AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) break missingId;
            id = R.id.pl_verify_phone_tip;
            AppCompatTextView phoneTextView = ViewBindings.findChildViewById(rootView, id);
            if (phoneTextView == null) break missingId;
            id = R.id.pl_verify_code_input;
            AppCompatEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
            if (phoneInput == null) break missingId;
            id = R.id.pl_verify_input_container;
            LinearLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
            if (inputContainer == null) break missingId;
            id = R.id.pl_verify_send_code;
            AppCompatTextView sendCodeButton = ViewBindings.findChildViewById(rootView, id);
            if (sendCodeButton == null) break missingId;
            id = R.id.pl_verify_submit;
            AppCompatTextView submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) break missingId;
            id = R.id.pl_verify_keyboard_target;
            LinearLayout keyboardTarget = ViewBindings.findChildViewById(rootView, id);
            if (keyboardTarget == null) break missingId;
            // The root must itself be a ConstraintLayout, otherwise this cast throws
            // ClassCastException.
            return new VerifyInputBinding((ConstraintLayout) rootView, backButton, titleView, phoneTextView,
                    phoneInput, inputContainer, sendCodeButton, submitButton, keyboardTarget);
        }
        // getResourceName turns the failed id into its full name. For example, a missing submit
        // button gives a name ending in id/pl_verify_submit.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
