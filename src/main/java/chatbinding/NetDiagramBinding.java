/*
 * Wraps an included network-error page into typed fields. bind looks up net_diagram and then
 * net_retry under the given root and throws NullPointerException naming the first missing id. On
 * success the retry text is stored under two field names that hold one view.
 */
package chatbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrarex.input.R;

/**
 * The network-error page included by the content panels: an illustration and a retry text. The
 * retry view is named retryButton by the chat panel and subtitleView by the list panels.
 */
public final class NetDiagramBinding implements ViewBinding {

    @NonNull private final View rootView;

    @NonNull public final ImageView netDiagram;

    @NonNull public final TextView retryButton;

    @NonNull public final TextView subtitleView;

    private NetDiagramBinding(@NonNull View rootView, @NonNull ImageView netDiagram,
                              @NonNull TextView retryButton) {
        this.rootView = rootView;
        this.netDiagram = netDiagram;
        this.retryButton = retryButton;
        // subtitleView is the same TextView as retryButton, not a separate view.
        this.subtitleView = retryButton;
    }

    @NonNull
    public static NetDiagramBinding bind(@NonNull View view) {
        // id is updated before each lookup so the exception names the one not found, e.g.
        // net_retry when only the illustration exists.
        int id = R.id.net_diagram;
        ImageView netDiagram = ViewBindings.findChildViewById(view, id);
        if (netDiagram != null) {
            id = R.id.net_retry;
            TextView retry = ViewBindings.findChildViewById(view, id);
            if (retry != null) {
                return new NetDiagramBinding(view, netDiagram, retry);
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
