/*
 * Wraps activity_guide_open_click_reading: back and close buttons, a video card holding an
 * ExoPlayer PlayerView, a cover image and a mark image, a no-network sub-layout and a start
 * button. inflate builds the tree with no parent and hands it to bind, which only casts the root;
 * the constructor then finds every child by id. The no-network sub-layout gets its own nested
 * NetLayout binding, which finds its retry text inside that sub-layout rather than across the
 * whole screen.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.valrarex.input.R;

/**
 * The click-reading guide (activity_guide_open_click_reading): back/close, the video card (player,
 * cover, the mark over it until it plays), the no-network layout with its retry text, and the start
 * button.
 */
public final class GuideOpenClickReadingBinding implements ViewBinding {

    /** The no-network layout. */
    public static final class NetLayout implements ViewBinding {
        @NonNull private final ConstraintLayout rootLayout;
        @NonNull public final TextView netRetry;

        NetLayout(@NonNull ConstraintLayout root) {
            this.rootLayout = root;
            // Searched from the sub-layout's root, so only views inside the no-network layout can
            // match the retry id.
            this.netRetry = root.findViewById(R.id.guide_reading_net_retry);
        }

        @NonNull
        @Override
        public ConstraintLayout getRoot() {
            return rootLayout;
        }
    }

    @NonNull private final ConstraintLayout rootLayout;
    /**
     * Four ImageViews share one declaration; each is assigned from its own id in the constructor.
     */
    @NonNull public final ImageView backButton, closeButton, coverImage, videoMark;
    @NonNull public final CardView cardView;
    @NonNull public final PlayerView playerView;
    @NonNull public final NetLayout layout;
    @NonNull public final TextView startReadBtn;

    private GuideOpenClickReadingBinding(@NonNull ConstraintLayout root) {
        this.rootLayout = root;
        this.backButton = root.findViewById(R.id.back);
        this.closeButton = root.findViewById(R.id.guide_reading_close);
        this.cardView = root.findViewById(R.id.guide_reading_card);
        this.playerView = root.findViewById(R.id.guide_reading_player);
        this.coverImage = root.findViewById(R.id.guide_reading_cover);
        this.videoMark = root.findViewById(R.id.guide_reading_video_mark);
        // The found view is passed as a ConstraintLayout, the NetLayout parameter type, so the
        // sub-layout's root must be one or construction fails with a ClassCastException.
        this.layout = new NetLayout(root.findViewById(R.id.guide_reading_net_layout));
        this.startReadBtn = root.findViewById(R.id.guide_reading_start_btn);
    }

    @NonNull
    public static GuideOpenClickReadingBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_guide_open_click_reading, null, false));
    }

    @NonNull
    public static GuideOpenClickReadingBinding bind(@NonNull View view) {
        return new GuideOpenClickReadingBinding((ConstraintLayout) view);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
