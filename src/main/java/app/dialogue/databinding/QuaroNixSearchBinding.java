/*
 * Holds typed references to the chat-script page's views, built in one pass by inflate. inflate
 * inflates fragment_quaronix_search and looks up each child by id on the root. It groups the
 * bubble's inner layout and its action button in a nested BubbleContent. The network panel goes to
 * NetDiagramBinding.bind, so its views come through a binding object of their own. All fields are
 * final and set only in the private constructor, so inflate is the only way to get an instance.
 */
package app.dialogue.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import chatbinding.NetDiagramBinding;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.lanvovio.chat.quaronix.ui.ChatSearchView;
import com.lanvovio.chat.quaronix.ui.DialogueSearchListView;
import com.valrarex.input.R;
import com.valrarex.input.component.layout.BubbleWithArrowLayout;

/**
 * The home pager's chat-script page (layout fragment_quaronix_search): a video in a speech bubble,
 * and the search field with its result list. The toggle's enabled state tells which is shown.
 */
public final class QuaroNixSearchBinding implements ViewBinding {

    /** The bubble's content under the video: its action button. */
    public static final class BubbleContent {
        /**
         * The layout with id quaronix_bubble_content. actionButton is searched for inside it, not
         * across the whole page.
         */
        @NonNull public final ConstraintLayout root;

        @NonNull public final TextView actionButton;

        BubbleContent(@NonNull ConstraintLayout root, @NonNull TextView actionButton) {
            this.root = root;
            this.actionButton = actionButton;
        }
    }

    /**
     * Private and reached only through getRoot, unlike the public child fields.
     */
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final ImageView backButton;

    @NonNull public final TextView titleView;

    @NonNull public final View toggle;

    @NonNull public final TextView toggleText;

    @NonNull public final ChatSearchView searchInput;

    @NonNull public final BubbleWithArrowLayout bubble;

    @NonNull public final StyledPlayerView playerView;

    @NonNull public final BubbleContent bubbleContent;

    @NonNull public final DialogueSearchListView dialogueSearchListView;

    /**
     * The panel's own binding, made by NetDiagramBinding.bind from the view with id
     * quaronix_net_panel.
     */
    @NonNull public final NetDiagramBinding panel;

    /**
     * Private, so every instance comes from inflate, which passes each found view in this one
     * call.
     */
    private QuaroNixSearchBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
            @NonNull TextView titleView, @NonNull View toggle, @NonNull TextView toggleText,
            @NonNull ChatSearchView searchInput, @NonNull BubbleWithArrowLayout bubble,
            @NonNull StyledPlayerView playerView, @NonNull BubbleContent bubbleContent,
            @NonNull DialogueSearchListView dialogueSearchListView, @NonNull NetDiagramBinding panel) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.titleView = titleView;
        this.toggle = toggle;
        this.toggleText = toggleText;
        this.searchInput = searchInput;
        this.bubble = bubble;
        this.playerView = playerView;
        this.bubbleContent = bubbleContent;
        this.dialogueSearchListView = dialogueSearchListView;
        this.panel = panel;
    }

    @NonNull
    public static QuaroNixSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Inflated unattached so the parent can still supply layout params. When attachToParent is
        // true, parent must be non-null, because it is added to here without a check.
        View root = inflater.inflate(R.layout.fragment_quaronix_search, parent, false);
        if (attachToParent) parent.addView(root);
        // Found first so that BubbleContent's action button is looked up only within this layout.
        ConstraintLayout content = root.findViewById(R.id.quaronix_bubble_content);
        return new QuaroNixSearchBinding((ConstraintLayout) root,
                root.findViewById(R.id.quaronix_back),
                root.findViewById(R.id.quaronix_title),
                root.findViewById(R.id.quaronix_toggle),
                root.findViewById(R.id.quaronix_toggle_text),
                root.findViewById(R.id.quaronix_search_input),
                root.findViewById(R.id.quaronix_bubble),
                root.findViewById(R.id.quaronix_player),
                new BubbleContent(content, content.findViewById(R.id.quaronix_bubble_action)),
                root.findViewById(R.id.quaronix_dialogue_list),
                NetDiagramBinding.bind(root.findViewById(R.id.quaronix_net_panel)));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
