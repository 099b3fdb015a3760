/*
 * Wraps an already inflated empty page, whose root an enclosing binding supplies, into typed
 * fields. bind looks up empty_diagram and then empty_label under that root and throws
 * NullPointerException naming the first id that is missing. The root itself is kept as a plain
 * View with no cast.
 */
package chatbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrarex.input.R;

/** The empty page included by the content panels: an illustration and a label. */
public final class EmptyDiagramBinding implements ViewBinding {

    @NonNull private final View rootView;

    @NonNull public final ImageView emptyDiagram;

    @NonNull public final TextView labelView;

    private EmptyDiagramBinding(@NonNull View rootView, @NonNull ImageView emptyDiagram,
                                @NonNull TextView labelView) {
        this.rootView = rootView;
        this.emptyDiagram = emptyDiagram;
        this.labelView = labelView;
    }

    @NonNull
    public static EmptyDiagramBinding bind(@NonNull View view) {
        // id is reassigned before each lookup so the exception message reports the lookup that
        // failed, e.g. empty_label when only the illustration is present.
        int id = R.id.empty_diagram;
        ImageView emptyDiagram = ViewBindings.findChildViewById(view, id);
        if (emptyDiagram != null) {
            id = R.id.empty_label;
            TextView label = ViewBindings.findChildViewById(view, id);
            if (label != null) {
                return new EmptyDiagramBinding(view, emptyDiagram, label);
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
