/*
 * Holds the views of two different layouts in one class, with each constructor filling the same
 * loosely typed fields with different kinds of object. The first constructor, used by inflate,
 * takes the search-result item's views. The second takes a RecyclerView plus nested
 * HeaderItemBinding and PanelBinding objects. Callers must know which constructor built an
 * instance before they cast dialogueView or groupHolder.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanvovio.chat.inspirational.ui.InspirationalChatTabView;
import com.lanvovio.chat.quaronix.ui.DialogueView;

import eightbitlab.com.blurview.BlurView;

import com.valrarex.input.R;

public final class BlurDialogueBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final ViewGroup container;

    /**
     * Holds a DialogueView from the first constructor or a HeaderItemBinding from the second; the
     * Object type lets one field carry either.
     */
    public final Object dialogueView;

    public final View titleView;

    public final TextView subtitleView;

    /**
     * Only the second constructor assigns this field, so it stays null for bindings built by
     * inflate.
     */
    public View extraView;

    public final View labelView;

    /**
     * Holds a Group from the first constructor or a PanelBinding from the second.
     */
    public final Object groupHolder;

    public BlurDialogueBinding(ConstraintLayout rootView, BlurView blurView, DialogueView dialogueView,
            TextView textView, TextView textView2, Group group, ImageView imageView, TextView textView3) {
        this.rootLayout = rootView;
        this.container = blurView;
        this.dialogueView = dialogueView;
        this.subtitleView = textView;
        this.titleView = textView2;
        this.groupHolder = group;
        this.labelView = textView3;
    }

    /** Inflates one chat-script search result: the dialogue, its blur cover and buttons. */
    public static BlurDialogueBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching still gives the root the parent's layout
        // params; the view is then attached explicitly only when the caller asks for it.
        View root = inflater.inflate(R.layout.item_dialogue_search_result, parent, false);
        if (attachToParent) parent.addView(root);
        // Views are looked up without checks, so an id absent from the layout leaves its field
        // null, and a root that is not a ConstraintLayout throws ClassCastException.
        return new BlurDialogueBinding((ConstraintLayout) root,
                (BlurView) root.findViewById(R.id.dialogue_result_blur),
                (DialogueView) root.findViewById(R.id.dialogue_result_dialogue),
                (TextView) root.findViewById(R.id.dialogue_result_free),
                (TextView) root.findViewById(R.id.dialogue_result_subscribe),
                (Group) root.findViewById(R.id.dialogue_result_group),
                (ImageView) root.findViewById(R.id.dialogue_result_lock),
                (TextView) root.findViewById(R.id.dialogue_result_label));
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }

    public BlurDialogueBinding(ConstraintLayout rootView, ImageView imageView, RecyclerView recyclerView,
            HeaderItemBinding headerBinding, InspirationalChatTabView tabView, TextView textView, View view,
            View view2, PanelBinding panelBinding) {
        this.rootLayout = rootView;
        this.container = recyclerView;
        this.dialogueView = headerBinding;
        this.titleView = tabView;
        this.subtitleView = textView;
        this.extraView = view;
        this.labelView = view2;
        this.groupHolder = panelBinding;
    }
}
