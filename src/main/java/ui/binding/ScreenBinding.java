/*
 * Wraps the inspirational chat tab panel. inflate creates the layout, looks up ten plain views by
 * id and binds the two tab rows through HeaderItemBinding.bind. It then hands all thirteen pieces,
 * root included, to the constructor by position.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valrarex.input.R;

/**
 * Binding for a single layout. replyTab and expressTab are nested bindings, not views, so use
 * their getRoot to reach the view itself.
 */
public final class ScreenBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final View badgeView;

    /**
     * Filled from inspirational_chat_tab_cover.
     */
    public final View coverView;

    public final HeaderItemBinding replyTab;

    public final HeaderItemBinding expressTab;

    /**
     * Filled from inspirational_chat_clear.
     */
    public final ImageView coverImage;

    /**
     * Filled from inspirational_chat_paste_icon.
     */
    public final ImageView thumbnailImage;

    /**
     * Filled from inspirational_chat_paste_hint.
     */
    public final TextView subtitleView;

    public final RecyclerView listView;

    public final TextView footerText;

    /**
     * Filled from inspirational_chat_paste_layout.
     */
    public final ConstraintLayout footerLayout;

    /**
     * Filled from inspirational_chat_express_hint.
     */
    public final TextView titleView;

    /**
     * Filled from inspirational_chat_message.
     */
    public final TextView badgeText;

    /**
     * Arguments are assigned strictly by position, and several share a type, so swapping two
     * TextViews still compiles but binds the wrong views.
     */
    public ScreenBinding(ConstraintLayout rootView, View view, View view2,
            HeaderItemBinding headerBinding, HeaderItemBinding headerBinding2, ImageView imageView,
            ImageView imageView2, TextView textView, RecyclerView recyclerView, TextView textView2,
            ConstraintLayout constraintLayout, TextView textView3, TextView textView4) {
        this.rootLayout = rootView;
        this.badgeView = view;
        this.coverView = view2;
        this.replyTab = headerBinding;
        this.expressTab = headerBinding2;
        this.coverImage = imageView;
        this.thumbnailImage = imageView2;
        this.subtitleView = textView;
        this.listView = recyclerView;
        this.footerText = textView2;
        this.footerLayout = constraintLayout;
        this.titleView = textView3;
        this.badgeText = textView4;
    }

    /** Inflates the inspirational chat's reply/express tab panel. */
    public static ScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.inspirational_chat_tab, parent, false);
        if (attachToParent) parent.addView(root);
        // findViewById infers each view's type from the matching constructor parameter, so a view
        // of another class fails with ClassCastException at run time, while a missing id passes
        // null. The two tab lookups go through bind instead, which throws if a tab lacks its icon
        // or text.
        return new ScreenBinding((ConstraintLayout) root,
                root.findViewById(R.id.inspirational_chat_tab_badge),
                root.findViewById(R.id.inspirational_chat_tab_cover),
                HeaderItemBinding.bind(root.findViewById(R.id.inspirational_chat_reply_tab)),
                HeaderItemBinding.bind(root.findViewById(R.id.inspirational_chat_express_tab)),
                root.findViewById(R.id.inspirational_chat_clear),
                root.findViewById(R.id.inspirational_chat_paste_icon),
                root.findViewById(R.id.inspirational_chat_paste_hint),
                root.findViewById(R.id.inspirational_chat_reply_list),
                root.findViewById(R.id.inspirational_chat_tab_footer_text),
                root.findViewById(R.id.inspirational_chat_paste_layout),
                root.findViewById(R.id.inspirational_chat_express_hint),
                root.findViewById(R.id.inspirational_chat_message));
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
