/*
 * Binds the main keyboard layout and exposes each view under two names: a primary field set and a
 * second set of alias fields that hold the very same objects. bind finds every view by id, builds
 * the nested candidates-bar binding, and passes 30 arguments to the constructor, where several ids
 * feed more than one slot, so one view can sit behind three or four field names. inflate only
 * creates the tree and defers to bind. Because field names and the ids behind them do not line up
 * one to one, the id trace in bind is the reliable guide to what each field holds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.lanvovio.ime.R;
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

    /**
     * In bind this is the keyboard_main_status_text view, the same object as statusText and
     * syllable.
     */
    @NonNull public final View separatorView;

    @NonNull public final KeyboardSystemConfigView systemConfigView;

    /**
     * When built by bind this is the same object as bottomView and overlayView, since all three
     * come from keyboard_main_background.
     */
    @NonNull public final View backgroundView;

    @NonNull public final KeyboardTypeSelectView typeSelectView;

    @NonNull public final TextView statusText;

    /**
     * Filled from keyboard_main_top_container and also stored as topContainer.
     */
    @NonNull public final View topView;

    @NonNull public final View bottomView;

    @NonNull public final View overlayView;

    /**
     * Holds keyboard_main_clip_board_group via the typeSelectGroup parameter, the same object as
     * clipBoardGroup.
     */
    @NonNull public final Group secondaryGroup;

    /**
     * Holds the keyboard_main_tool2_settings view via typeSelectClose, the same object as
     * tool2Settings.
     */
    @NonNull public final ImageView closeImage;

    /**
     * Holds keyboard_main_tv_tool_right via typeSelectTitle, also stored as tvToolRight.
     */
    @NonNull public final TextView actionText;

    /**
     * From keyboard_main_tool2_mic and shared with tool2Mic.
     */
    @NonNull public final ImageView micImage;

    @NonNull public final VoiceCfgView voiceCfgView;

    /**
     * Nested binding built in bind by passing the keyboard_main_candidates_bar view to
     * CandidatesBarBinding.bind.
     */
    @NonNull public final CandidatesBarBinding variantBinding;

    // The keyboard views also read these panels under their layout names.
    @NonNull public final HandwritingPad fullScreenHandwritingPad;
    @NonNull public final InspirationalChatInputView inspirationalChatInputView;
    @NonNull public final KeyboardInspirationalChatView inspirationalChat;
    @NonNull public final KeyboardChatSearchView keyboardChatSearch;
    @NonNull public final KeyboardSystemConfigView keyboardSettings;
    @NonNull public final CommonPhraseView commonPhrase;
    @NonNull public final VoiceCfgView voiceCfg;
    @NonNull public final KeyboardTypeSelectView keyboardTypeSelector;
    /**
     * toolGroup is contentGroup and clipBoardGroup is secondaryGroup; each pair is one object, so
     * changing visibility through either name changes both.
     */
    @NonNull public final Group toolGroup;
    @NonNull public final Group clipBoardGroup;
    @NonNull public final TextView tvFragmentTitle;
    @NonNull public final TextView tvToolRight;
    @NonNull public final ImageView toolLogo;
    /**
     * tool2Delete, tool2FullScreen and toolInspirationalChat have no primary counterpart; they
     * come only from the headerView, arrowView and iconView parameters.
     */
    @NonNull public final ImageView tool2Mic;
    @NonNull public final ImageView tool2Delete;
    @NonNull public final ImageView tool2FullScreen;
    @NonNull public final ImageView toolInspirationalChat;
    @NonNull public final ImageView tool2Settings;
    @NonNull public final View topContainer;
    @NonNull public final View syllable;

    /**
     * All fields are final, so each alias and its primary field refer to the same view for the
     * binding's whole lifetime.
     */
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
                               @NonNull CandidatesBarBinding variantBinding,
                               @NonNull VoiceCfgView voiceCfgView) {
        this.rootLayout = root;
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
        // typeSelectTitle parameters, which bind fills with clip_board_group, tool2_settings and
        // tv_tool_right.
        this.secondaryGroup = typeSelectGroup;
        this.closeImage = typeSelectClose;
        this.actionText = typeSelectTitle;
        this.micImage = micImage;
        this.variantBinding = variantBinding;
        this.voiceCfgView = voiceCfgView;
        this.fullScreenHandwritingPad = handwritingPad;
        this.inspirationalChatInputView = inspirationalInputView;
        this.inspirationalChat = inspirationalChatView;
        this.keyboardChatSearch = chatSearchView;
        this.keyboardSettings = systemConfigView;
        this.commonPhrase = commonPhraseView;
        this.voiceCfg = voiceCfgView;
        this.keyboardTypeSelector = typeSelectView;
        this.toolGroup = contentGroup;
        this.clipBoardGroup = typeSelectGroup;
        this.tvFragmentTitle = titleText;
        this.tvToolRight = typeSelectTitle;
        this.toolLogo = logoImage;
        this.tool2Mic = micImage;
        // In bind headerView is the keyboard_main_tool2_delete view, arrowView is
        // tool2_full_screen and iconView is tool_inspirational_chat.
        this.tool2Delete = headerView;
        this.tool2FullScreen = arrowView;
        this.toolInspirationalChat = iconView;
        this.tool2Settings = typeSelectClose;
        this.topContainer = topView;
        this.syllable = separatorView;
    }

    @NonNull
    public static KeyboardMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so parent only gives layout params; parent must be non-null when
        // attachToParent is true, since it is added explicitly.
        View root = inflater.inflate(R.layout.keyboard_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KeyboardMainBinding bind(@NonNull View rootView) {
        // delete is looked up once and passed in three parameter slots; the constructor keeps it
        // through headerView as tool2Delete.
        ImageView delete = rootView.findViewById(R.id.keyboard_main_tool2_delete);
        // The root must be a ConstraintLayout; each findViewById is generic, so the parameter type
        // sets the cast, e.g. keyboard_main_status_text must be a TextView because it also fills
        // statusText, while as separatorView it only needs to be a View.
        return new KeyboardMainBinding((ConstraintLayout) rootView,
                rootView.findViewById(R.id.keyboard_main_candidates_detail),
                rootView.findViewById(R.id.keyboard_main_tool_group),
                rootView.findViewById(R.id.keyboard_main_tv_fragment_title),
                rootView.findViewById(R.id.keyboard_main_tool_logo),
                rootView.findViewById(R.id.keyboard_main_common_phrase),
                rootView.findViewById(R.id.keyboard_main_full_screen_pad),
                rootView.findViewById(R.id.keyboard_main_inspirational_chat),
                rootView.findViewById(R.id.keyboard_main_inspirational_chat_input),
                rootView.findViewById(R.id.keyboard_main_input),
                rootView.findViewById(R.id.keyboard_main_chat_search),
                rootView.findViewById(R.id.keyboard_main_status_text),
                rootView.findViewById(R.id.keyboard_main_tool2_full_screen),
                rootView.findViewById(R.id.keyboard_main_settings),
                rootView.findViewById(R.id.keyboard_main_background),
                rootView.findViewById(R.id.keyboard_main_type_selector),
                delete,
                rootView.findViewById(R.id.keyboard_main_status_text),
                rootView.findViewById(R.id.keyboard_main_top_container),
                rootView.findViewById(R.id.keyboard_main_background),
                rootView.findViewById(R.id.keyboard_main_background),
                rootView.findViewById(R.id.keyboard_main_tool_inspirational_chat),
                rootView.findViewById(R.id.keyboard_main_clip_board_group),
                rootView.findViewById(R.id.keyboard_main_tool2_settings),
                delete,
                rootView.findViewById(R.id.keyboard_main_tv_tool_right),
                delete,
                rootView.findViewById(R.id.keyboard_main_tool2_mic),
                CandidatesBarBinding.bind(rootView.findViewById(R.id.keyboard_main_candidates_bar)),
                rootView.findViewById(R.id.keyboard_main_voice_cfg));
    }


    @NonNull
    @Override
    public View getRoot() {
        return  rootLayout;
    }

}
