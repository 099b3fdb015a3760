package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ui.binding.PanelBinding;

/**
 * getRoot returns only the outer ConstraintLayout; innerBinding is a nested binding kept as
 * passed, and its own root is not returned here.
 */
public final class ScrollContentBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final PanelBinding innerBinding;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final View bottomView;

    @NonNull
    public final View divider;

    public ScrollContentBinding(@NonNull ConstraintLayout root,
                                 @NonNull ImageView closeImage,
                                 @NonNull TextView titleText,
                                 @NonNull ScrollView scrollView,
                                 @NonNull TextView summaryText,
                                 @NonNull TextView exampleKeyValueText,
                                 @NonNull TextView exampleCharText,
                                 @NonNull TextView exampleStrokeText,
                                 @NonNull TextView exampleRadicalText,
                                 @NonNull TextView exampleComponentText,
                                 @NonNull TextView exampleLengthText,
                                 @NonNull TextView exampleLValueText,
                                 @NonNull TextView exampleRValueText,
                                 @NonNull TextView exampleParsedText,
                                 @NonNull TextView exampleReleasedText,
                                 @NonNull View divider,
                                 @NonNull TextView exampleTitleText,
                                 @NonNull TextView exampleColorText,
                                 @NonNull TextView exampleRoundText,
                                 @NonNull TextView exampleGlowText,
                                 @NonNull TextView exampleEnergyText,
                                 @NonNull TextView exampleCountdownText,
                                 @NonNull TextView exampleSystemText,
                                 @NonNull TextView exampleLevelText,
                                 @NonNull TextView exampleRankText,
                                 @NonNull PanelBinding innerBinding,
                                 @NonNull TextView textTextView,
                                 @NonNull View bottomBar) {
        this.rootLayout = root;
        this.titleText = titleText;
        this.scrollView = scrollView;
        this.divider = divider;
        this.innerBinding = innerBinding;
        // footerText is filled from textTextView and bottomView from bottomBar, so field names do
        // not match the argument names.
        this.footerText = textTextView;
        this.bottomView = bottomBar;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

}
