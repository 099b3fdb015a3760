/*
 * Binds an already inflated view_keyboard_system_config tree; the class has no inflate, so the
 * caller inflates the menu panel and passes its root to bind. bind looks up nine children in a
 * fixed order: the close view, five section layouts (other, phrase, favorites, compose, personal
 * center), the user icon and text, and a KeyboardCalculatorView. It either returns a binding with
 * all nine set or throws naming the first one missing. The calculator is published under two field
 * names.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvovio.ime.ui.widget.calculator.KeyboardCalculatorView;
import com.valrarex.input.R;

/**
 * The views of view_keyboard_system_config (the keyboard's menu panel).
 */
public final class KeyboardDialog implements ViewBinding {

    @NonNull private final View rootView;

    @NonNull public final View keyboardCloseView;

    @NonNull public final View otherLayout;

    @NonNull public final View phraseLayout;

    @NonNull public final View myFavoritesLayout;

    @NonNull public final View myComposeLayout;

    @NonNull public final View personalCenterLayout;

    @NonNull public final ImageView userIcon;

    @NonNull public final TextView userInfo;

    @NonNull public final KeyboardCalculatorView calculatorView;

    // The calculator panel as the keyboard's toolbar reads it.
    @NonNull public final KeyboardCalculatorView settingsPanel;

    private KeyboardDialog(@NonNull View rootView, @NonNull View keyboardCloseView,
                           @NonNull View otherLayout, @NonNull View phraseLayout,
                           @NonNull View myFavoritesLayout, @NonNull View myComposeLayout,
                           @NonNull View personalCenterLayout, @NonNull ImageView userIcon,
                           @NonNull TextView userInfo, @NonNull KeyboardCalculatorView calculatorView) {
        this.rootView = rootView;
        this.keyboardCloseView = keyboardCloseView;
        this.otherLayout = otherLayout;
        this.phraseLayout = phraseLayout;
        this.myFavoritesLayout = myFavoritesLayout;
        this.myComposeLayout = myComposeLayout;
        this.personalCenterLayout = personalCenterLayout;
        this.userIcon = userIcon;
        this.userInfo = userInfo;
        this.calculatorView = calculatorView;
        // settingsPanel aliases calculatorView: both fields hold the same instance, so state set
        // through either is visible through both.
        this.settingsPanel = calculatorView;
    }

    @Override
    public @NonNull View getRoot() {
        return rootView;
    }

    /**
     * rootView is kept as given and returned by getRoot; it is typed View, so any root class
     * works.
     */
    @NonNull
    public static KeyboardDialog bind(@NonNull View rootView) {
        // id holds the id of the lookup in progress; each success advances it, so after a failure
        // it still names the missing view when the exception is built below.
        int id = R.id.keyboard_close_view;
        View keyboardCloseView = ViewBindings.findChildViewById(rootView, id);
        if (keyboardCloseView != null) {
            id = R.id.other_layout;
            View otherLayout = ViewBindings.findChildViewById(rootView, id);
            if (otherLayout != null) {
                id = R.id.phrase_layout;
                View phraseLayout = ViewBindings.findChildViewById(rootView, id);
                if (phraseLayout != null) {
                    id = R.id.my_favorites_layout;
                    View myFavoritesLayout = ViewBindings.findChildViewById(rootView, id);
                    if (myFavoritesLayout != null) {
                        id = R.id.my_compose_layout;
                        View myComposeLayout = ViewBindings.findChildViewById(rootView, id);
                        if (myComposeLayout != null) {
                            id = R.id.personal_center_layout;
                            View personalCenterLayout = ViewBindings.findChildViewById(rootView, id);
                            if (personalCenterLayout != null) {
                                id = R.id.user_icon;
                                ImageView userIcon = ViewBindings.findChildViewById(rootView, id);
                                if (userIcon != null) {
                                    id = R.id.user_info;
                                    TextView userInfo = ViewBindings.findChildViewById(rootView, id);
                                    if (userInfo != null) {
                                        id = R.id.calculator_view;
                                        KeyboardCalculatorView calculatorView = ViewBindings.findChildViewById(rootView, id);
                                        if (calculatorView != null) {
                                            // Reached only when all nine lookups succeeded; the
                                            // constructor itself does no checks.
                                            return new KeyboardDialog(rootView, keyboardCloseView, otherLayout,
                                                    phraseLayout, myFavoritesLayout, myComposeLayout,
                                                    personalCenterLayout, userIcon, userInfo, calculatorView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed branch falls through to here. For example, if my_favorites_layout is
        // absent, id was last set to that id, the compose, personal-center and later lookups never
        // run, and the message names my_favorites_layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
