package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.lanvovio.ime.ui.widget.KeyboardSystemConfigView;
import com.lanvovio.ime.ui.widget.KeyboardTypeSelectView;
import com.lanvovio.ime.ui.widget.chat.InspirationalChatInputView;
import com.lanvovio.ime.ui.widget.chat.KeyboardChatSearchView;
import com.lanvovio.ime.ui.widget.chat.KeyboardInspirationalChatView;
import com.lanvovio.ime.ui.widget.keyboard.CandidatesDetailInputView;
import com.lanvovio.ime.ui.widget.keyboard.HandwritingPad;
import com.lanvovio.ime.ui.widget.keyboard.KeyboardInputView;
import com.lanvovio.ime.ui.widget.keyboard.VoiceCfgView;
import com.lanvovio.ime.ui.widget.phrase.CommonPhraseView;

/**
 * The root is always the outer ConstraintLayout; variantBinding is a nested binding whose own root
 * depends on its variant.
 */
public final class KeyboardMainBinding implements ViewBinding {

    @NonNull public final ConstraintLayout rootLayout;

    @NonNull public final CandidatesDetailInputView candidatesDetailView;

    @NonNull public final Group contentGroup;

    @NonNull public final TextView titleText;

    @NonNull public final ImageView logoImage;

    @NonNull public final CommonPhraseView commonPhraseView;

    @NonNull public final HandwritingPad handwritingPad;

    @NonNull public final KeyboardInspirationalChatView inspirationalChatView;

    @NonNull public final InspirationalChatInputView inspirationalInputView;

    @NonNull public final KeyboardInputView keyboardInputView;

    @NonNull public final KeyboardChatSearchView chatSearchView;

    @NonNull public final View separatorView;

    @NonNull public final KeyboardSystemConfigView systemConfigView;

    @NonNull public final View backgroundView;

    @NonNull public final KeyboardTypeSelectView typeSelectView;

    @NonNull public final TextView statusText;

    @NonNull public final View topView;

    @NonNull public final View bottomView;

    @NonNull public final View overlayView;

    @NonNull public final Group secondaryGroup;

    @NonNull public final ImageView closeImage;

    @NonNull public final TextView actionText;

    @NonNull public final ImageView micImage;

    @NonNull public final VoiceCfgView voiceCfgView;

    @NonNull public final MultiVariantBinding variantBinding;

    public KeyboardMainBinding(@NonNull ConstraintLayout root,
                               @NonNull CandidatesDetailInputView candidatesDetailView,
                               @NonNull Group contentGroup,
                               @NonNull TextView titleText,
                               @NonNull ImageView logoImage,
                               @NonNull CommonPhraseView commonPhraseView,
                               @NonNull HandwritingPad handwritingPad,
                               @NonNull KeyboardInspirationalChatView inspirationalChatView,
                               @NonNull InspirationalChatInputView inspirationalInputView,
                               @NonNull KeyboardInputView keyboardInputView,
                               @NonNull KeyboardChatSearchView chatSearchView,
                               @NonNull View separatorView,
                               @NonNull ImageView arrowView,
                               @NonNull KeyboardSystemConfigView systemConfigView,
                               @NonNull View backgroundView,
                               @NonNull KeyboardTypeSelectView typeSelectView,
                               @NonNull ImageView headerView,
                               @NonNull TextView statusText,
                               @NonNull View topView,
                               @NonNull View bottomView,
                               @NonNull View overlayView,
                               @NonNull ImageView iconView,
                               @NonNull Group typeSelectGroup,
                               @NonNull ImageView typeSelectClose,
                               @NonNull ImageView typeSelectBack,
                               @NonNull TextView typeSelectTitle,
                               @NonNull ImageView closeImage,
                               @NonNull ImageView micImage,
                               @NonNull MultiVariantBinding variantBinding,
                               @NonNull VoiceCfgView voiceCfgView) {
        this.rootLayout = root;
        // Fields are final and assigned once, so each binding stays tied to the views passed in at
        // construction.
        this.candidatesDetailView = candidatesDetailView;
        this.contentGroup = contentGroup;
        this.titleText = titleText;
        this.logoImage = logoImage;
        this.commonPhraseView = commonPhraseView;
        this.handwritingPad = handwritingPad;
        this.inspirationalChatView = inspirationalChatView;
        this.inspirationalInputView = inspirationalInputView;
        this.keyboardInputView = keyboardInputView;
        this.chatSearchView = chatSearchView;
        this.separatorView = separatorView;
        this.systemConfigView = systemConfigView;
        this.backgroundView = backgroundView;
        this.typeSelectView = typeSelectView;
        this.statusText = statusText;
        this.topView = topView;
        this.bottomView = bottomView;
        this.overlayView = overlayView;
        // secondaryGroup, closeImage and actionText take the typeSelectGroup, typeSelectClose and
        // typeSelectTitle arguments, so closeImage refers to the type-select close view, not the
        // closeImage argument.
        this.secondaryGroup = typeSelectGroup;
        this.closeImage = typeSelectClose;
        this.actionText = typeSelectTitle;
        // micImage, by contrast, is filled from the argument of the same name.
        this.micImage = micImage;
        this.variantBinding = variantBinding;
        this.voiceCfgView = voiceCfgView;
    }


    @NonNull
    @Override
    public View getRoot() {
        return  rootLayout;
    }

}
