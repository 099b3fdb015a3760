/*
 * Inflates fragment_message_detail and looks up the back icon and the title, time and content text
 * views once, in the private constructor. Both inflate overloads end in bind, which only casts the
 * given root to ConstraintLayout and hands it to the constructor. bind therefore also works on a
 * view inflated elsewhere.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.valrarex.input.R;

/** One message: back, title, time and text. */
public final class MessageDetailBinding implements ViewBinding {

    @NonNull private final ConstraintLayout rootLayout;

    @NonNull public final ImageView ivBack;
    @NonNull public final TextView tvTitle;
    @NonNull public final TextView tvTime;
    @NonNull public final TextView tvContent;

    private MessageDetailBinding(@NonNull ConstraintLayout root) {
        this.rootLayout = root;
        // Each lookup casts to the field's type, so a view of another class under these ids throws
        // ClassCastException here.
        this.ivBack = (ImageView) root.findViewById(R.id.back);
        this.tvTitle = (TextView) root.findViewById(R.id.message_detail_title);
        this.tvTime = (TextView) root.findViewById(R.id.message_detail_time);
        this.tvContent = (TextView) root.findViewById(R.id.message_detail_content);
    }

    @NonNull
    public static MessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not turned into layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_message_detail, parent, false);
        // A null parent is tolerated: the view is then returned unattached even when
        // attachToParent is true.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageDetailBinding bind(@NonNull View view) {
        return new MessageDetailBinding((ConstraintLayout) view);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
