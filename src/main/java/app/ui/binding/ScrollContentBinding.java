/*
 * Binds two kinds of screen to one class: the public constructor fills only the core fields, while
 * inflate builds the keyboard calculator and also fills the non-final calculator fields. In the
 * calculator build one display view is shared by footerText, displayText and resultView, one panel
 * binding by innerBinding, searchResultPanel and resultPanel, and the scroll view doubles as
 * divider. inflate creates the panel binding first, since the private constructor reads its root,
 * then creates this binding and assigns the remaining views and keys one by one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanvovio.ime.R;

import ui.binding.PanelBinding;

public final class ScrollContentBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final PanelBinding innerBinding;

    /**
     * In the calculator build this is calc_scroll and is also stored as divider.
     */
    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView footerText;

    /**
     * In the calculator build this is the result panel's root, read from the panel binding.
     */
    @NonNull
    public final View bottomView;

    @NonNull
    public final View divider;

    // The keyboard calculator (keyboard_calculator): the expression is titleText, the main line
    // footerText (also read as displayText and resultView), the number panel innerBinding.
    public TextView displayText;
    /**
     * After inflate, resultView and displayText point at the same view as footerText; they are not
     * final, so reassigning one leaves the others unchanged.
     */
    public TextView resultView;
    /**
     * Set only by inflate, from calc_container; null after the public constructor.
     */
    public View container;
    public View switchButton;
    public View backButton;
    /**
     * searchResultPanel and resultPanel are the same object as innerBinding in the calculator
     * build.
     */
    public PanelBinding searchResultPanel;
    public PanelBinding resultPanel;
    /**
     * keyN comes from calc_key_N; each lookup is cast to TextView through the generic
     * findViewById, so a key of another widget type throws ClassCastException during inflate.
     */
    public TextView key0, key1, key2, key3, key4, key5, key6, key7, key8, key9;
    public TextView keyDecimalPoint, keyClear, keyAdd, keySubtract, keyMultiply, keyDivide;
    public TextView keyLeftBracket, keyRightBracket, keyPower, keyEqual;

    /**
     * Assigns root, titleText, scrollView, divider, innerBinding, textTextView as footerText and
     * bottomBar as bottomView; the calculator fields stay null, so code reading displayText or a
     * key needs an instance from inflate.
     */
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
        this.footerText = textTextView;
        this.bottomView = bottomBar;
    }

    /**
     * Used by inflate; a single display view fills footerText, displayText and resultView, and a
     * single panel fills innerBinding, searchResultPanel and resultPanel.
     */
    private ScrollContentBinding(@NonNull ConstraintLayout root, @NonNull TextView titleText,
                                 @NonNull TextView displayText, @NonNull ScrollView scrollView,
                                 @NonNull PanelBinding panel) {
        this.rootLayout = root;
        this.titleText = titleText;
        this.footerText = displayText;
        this.scrollView = scrollView;
        this.innerBinding = panel;
        // The scroll view doubles as divider, so that final field is non-null in this build.
        this.divider = scrollView;
        // bottomView is read from the panel binding, so the panel has to be constructed before
        // this call.
        this.bottomView = panel.rootLayout;
        this.displayText = displayText;
        this.resultView = displayText;
        this.searchResultPanel = panel;
        this.resultPanel = panel;
    }

    @NonNull
    public static ScrollContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The calculator layout's root must be a ConstraintLayout for the cast made at
        // construction.
        View root = inflater.inflate(R.layout.keyboard_calculator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The generic findViewById casts calc_result_panel to ConstraintLayout; an absent id
        // yields null here.
        ConstraintLayout panelRoot = root.findViewById(R.id.calc_result_panel);
        // The PanelBinding is built first because the private constructor needs it for bottomView
        // and the three panel fields.
        PanelBinding panel = new PanelBinding(panelRoot, (ImageView) root.findViewById(R.id.calc_result_close),
                root.findViewById(R.id.calc_result_title), (RecyclerView) root.findViewById(R.id.calc_result_list),
                (TextView) root.findViewById(R.id.calc_result_title));
        // The binding exists before its key fields are set, so it is complete only once the
        // assignments below finish and inflate returns.
        ScrollContentBinding b = new ScrollContentBinding((ConstraintLayout) root, root.findViewById(R.id.calc_expression),
                root.findViewById(R.id.calc_display), root.findViewById(R.id.calc_scroll), panel);
        // Remaining views go straight into the public fields; an absent id leaves that field null
        // with no error.
        b.container = root.findViewById(R.id.calc_container);
        b.switchButton = root.findViewById(R.id.calc_switch);
        b.backButton = root.findViewById(R.id.calc_back);
        // Example: key7 gets calc_key_7, and the same pattern runs from key0 to key9.
        b.key0 = root.findViewById(R.id.calc_key_0);
        b.key1 = root.findViewById(R.id.calc_key_1);
        b.key2 = root.findViewById(R.id.calc_key_2);
        b.key3 = root.findViewById(R.id.calc_key_3);
        b.key4 = root.findViewById(R.id.calc_key_4);
        b.key5 = root.findViewById(R.id.calc_key_5);
        b.key6 = root.findViewById(R.id.calc_key_6);
        b.key7 = root.findViewById(R.id.calc_key_7);
        b.key8 = root.findViewById(R.id.calc_key_8);
        b.key9 = root.findViewById(R.id.calc_key_9);
        b.keyDecimalPoint = root.findViewById(R.id.calc_key_decimal_point);
        b.keyClear = root.findViewById(R.id.calc_key_clear);
        b.keyAdd = root.findViewById(R.id.calc_key_add);
        b.keySubtract = root.findViewById(R.id.calc_key_subtract);
        b.keyMultiply = root.findViewById(R.id.calc_key_multiply);
        b.keyDivide = root.findViewById(R.id.calc_key_divide);
        b.keyLeftBracket = root.findViewById(R.id.calc_key_left_bracket);
        b.keyRightBracket = root.findViewById(R.id.calc_key_right_bracket);
        b.keyPower = root.findViewById(R.id.calc_key_power);
        b.keyEqual = root.findViewById(R.id.calc_key_equal);
        // Operator keys, decimal point, clear, brackets, power and equal follow the same lookup,
        // each from its calc_key_ id.
        return b;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

}
