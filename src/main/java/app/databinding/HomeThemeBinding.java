/*
 * Inflates fragment_home_theme and exposes its root frame and the theme RecyclerView. Both
 * inflating overloads inflate the layout without attaching it, then add it to the parent
 * themselves when asked. Both then go through bind, which casts the root to FrameLayout and looks
 * up theme_list.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valrarex.input.R;

/** Binding of fragment_home_theme: the theme list. */
public final class HomeThemeBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;
    @NonNull public final RecyclerView themeList;

    private HomeThemeBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView themeList) {
        this.rootView = rootView;
        this.themeList = themeList;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeThemeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not turned into layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeThemeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached and adding below gives the same tree in both modes, but
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_home_theme, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeThemeBinding bind(@NonNull View rootView) {
        // The root must be a FrameLayout, or the cast throws ClassCastException.
        return new HomeThemeBinding((FrameLayout) rootView, rootView.findViewById(R.id.theme_list));
    }
}
