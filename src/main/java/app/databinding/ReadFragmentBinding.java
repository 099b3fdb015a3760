/*
 * Inflates fragment_read and holds its root with the player view, start button, cover image and
 * video mark found under it. The constructor does the lookups, so bind and both inflate overloads
 * share them. The root may be any View, since nothing casts it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.valrarex.input.R;

/** The views of fragment_read (ReadFragment, the Read tab: the guide video and the start button). */
public final class ReadFragmentBinding implements ViewBinding {
    @NonNull private final View rootView;

    /**
     * An ExoPlayer StyledPlayerView, and nothing here attaches a player to it.
     */
    @NonNull public final StyledPlayerView playerView;
    @NonNull public final TextView startReadBtn;
    @NonNull public final ImageView coverImage;
    /**
     * Typed as plain View, so any view class can sit under video_mark.
     */
    @NonNull public final View videoMark;

    private ReadFragmentBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.playerView = rootView.findViewById(R.id.player_view);
        this.startReadBtn = rootView.findViewById(R.id.start_read_btn);
        this.coverImage = rootView.findViewById(R.id.cover_image);
        this.videoMark = rootView.findViewById(R.id.video_mark);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ReadFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not turned into layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReadFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_read, parent, false);
        // The root is added after inflation, not by the inflater, so attachToParent true requires
        // a non-null parent.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ReadFragmentBinding bind(@NonNull View rootView) {
        return new ReadFragmentBinding(rootView);
    }

}
