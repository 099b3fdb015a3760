/*
 * Inflates fragment_expression_detail and gathers its header views, list and state panels into one
 * object. The network-error panel is looked up first, and its retry button is searched for inside
 * it. The empty and loading panels are found from the root inside the constructor, so every
 * reference is set once inflate returns. The nested NetworkError and Panel classes wrap those
 * sub-views, so callers can show or hide each one through its getRoot.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valrarex.input.R;

/** The phrase detail page (layout fragment_expression_detail): paged phrases or a network error. */
public final class LoadStateLayoutBinding implements ViewBinding {

    /** The network error panel and its retry button. */
    public static final class NetworkError implements ViewBinding {
        /**
         * The error panel's own root, which contains retryBtn.
         */
        @NonNull private final View rootView;

        @NonNull public final TextView retryBtn;

        /**
         * Package-private, so instances come from code in app.databinding such as inflate below.
         */
        NetworkError(@NonNull View rootView, @NonNull TextView retryBtn) {
            this.rootView = rootView;
            this.retryBtn = retryBtn;
        }

        @NonNull
        @Override
        public View getRoot() {
            return rootView;
        }
    }

    /** A panel shown or hidden as a whole (empty list, loading). */
    public static final class Panel implements ViewBinding {
        @NonNull private final View rootView;

        Panel(@NonNull View rootView) {
            this.rootView = rootView;
        }

        @NonNull
        @Override
        public View getRoot() {
            return rootView;
        }
    }

    @NonNull private final ConstraintLayout rootView;

    @NonNull public final ImageView backIv;

    @NonNull public final TextView titleTv;

    @NonNull public final TextView tipTv;

    @NonNull public final RecyclerView usefulExpressionDetailRv;

    /**
     * This panel is built in inflate and passed in, unlike the two panels below.
     */
    @NonNull public final NetworkError networkErrorLayout;

    @NonNull public final Panel emptyState;

    @NonNull public final Panel loadState;

    private LoadStateLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIv,
                                   @NonNull TextView titleTv, @NonNull TextView tipTv,
                                   @NonNull RecyclerView usefulExpressionDetailRv,
                                   @NonNull NetworkError networkErrorLayout) {
        this.rootView = rootView;
        this.backIv = backIv;
        this.titleTv = titleTv;
        this.tipTv = tipTv;
        this.usefulExpressionDetailRv = usefulExpressionDetailRv;
        this.networkErrorLayout = networkErrorLayout;
        // expression_empty and expression_loading are found from the root here and not passed in,
        // so every use of the constructor gets them.
        this.emptyState = new Panel(rootView.findViewById(R.id.expression_empty));
        this.loadState = new Panel(rootView.findViewById(R.id.expression_loading));
    }

    @NonNull
    public static LoadStateLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_expression_detail, parent, false);
        // The layout is added after inflation, so attachToParent true requires a non-null parent.
        if (attachToParent) parent.addView(root);
        // The retry button is searched for only within the error panel's subtree, so only a retry
        // view inside that panel can be bound.
        View error = root.findViewById(R.id.expression_net_error);
        // The root must be a ConstraintLayout or this cast throws.
        return new LoadStateLayoutBinding((ConstraintLayout) root,
                root.findViewById(R.id.expression_back),
                root.findViewById(R.id.expression_title),
                root.findViewById(R.id.expression_tip),
                root.findViewById(R.id.expression_detail_list),
                new NetworkError(error, error.findViewById(R.id.expression_retry)));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
