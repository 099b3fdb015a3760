/*
 * Binds the views of layout view_common_phrase to typed fields. inflate builds the view tree
 * detached, adds it to the parent only when asked, then hands the root to bind. bind looks up each
 * required child by id in a fixed order and throws on the first one that is absent. The two
 * included pages, net_layout and empty_layout, are wrapped by NetDiagramBinding.bind and
 * EmptyDiagramBinding.bind, so their own children must be present too.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import chatbinding.EmptyDiagramBinding;
import chatbinding.NetDiagramBinding;
import com.valrarex.input.R;

/** The keyboard's common-phrase panel: two category rows over the phrase list, with error and empty pages. */
public final class CommonPhraseBinding implements ViewBinding {

    /**
     * The view passed to bind, cast to ConstraintLayout; getRoot returns it.
     */
    @NonNull public final ConstraintLayout rootLayout;

    @NonNull public final ImageView backButton;

    @NonNull public final RecyclerView phraseFirstCategory;

    @NonNull public final RecyclerView phraseSecondCategory;

    @NonNull public final RecyclerView phraseList;

    /**
     * Sub-binding over the included net_layout view; its own bind throws the same kind of
     * exception if the page's children are missing.
     */
    @NonNull public final NetDiagramBinding netLayout;

    @NonNull public final EmptyDiagramBinding emptyLayout;

    /**
     * Reached only from bind after every lookup has returned a view, so each field holds a found
     * view.
     */
    private CommonPhraseBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView backButton,
                                @NonNull RecyclerView phraseFirstCategory,
                                @NonNull RecyclerView phraseSecondCategory,
                                @NonNull RecyclerView phraseList,
                                @NonNull NetDiagramBinding netLayout,
                                @NonNull EmptyDiagramBinding emptyLayout) {
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.phraseFirstCategory = phraseFirstCategory;
        this.phraseSecondCategory = phraseSecondCategory;
        this.phraseList = phraseList;
        this.netLayout = netLayout;
        this.emptyLayout = emptyLayout;
    }

    @NonNull
    public static CommonPhraseBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the layout's own root rather than the
        // parent, while a non-null parent still supplies the root's layout params.
        View root = inflater.inflate(R.layout.view_common_phrase, parent, false);
        // With attachToParent true but a null parent, nothing is attached and the root stays
        // detached.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonPhraseBinding bind(@NonNull View view) {
        // id is reassigned before each lookup so that, when one returns null, the exception names
        // that id; for example, if phrase_list is absent, the message ends with the resource name
        // of R.id.phrase_list.
        int id = R.id.back_button;
        ImageView backButton = ViewBindings.findChildViewById(view, id);
        if (backButton != null) {
            id = R.id.phrase_first_category;
            RecyclerView first = ViewBindings.findChildViewById(view, id);
            if (first != null) {
                id = R.id.phrase_second_category;
                RecyclerView second = ViewBindings.findChildViewById(view, id);
                if (second != null) {
                    id = R.id.phrase_list;
                    RecyclerView list = ViewBindings.findChildViewById(view, id);
                    if (list != null) {
                        id = R.id.net_layout;
                        View net = ViewBindings.findChildViewById(view, id);
                        if (net != null) {
                            id = R.id.empty_layout;
                            View empty = ViewBindings.findChildViewById(view, id);
                            if (empty != null) {
                                // The cast throws ClassCastException if the bound root is not a
                                // ConstraintLayout.
                                return new CommonPhraseBinding((ConstraintLayout) view, backButton,
                                        first, second, list, NetDiagramBinding.bind(net),
                                        EmptyDiagramBinding.bind(empty));
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
