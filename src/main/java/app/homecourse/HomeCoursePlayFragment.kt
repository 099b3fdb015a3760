/*
 * Plays one course video with a title and a close button. The caller must set videoUrl and title
 * before the view is created, because onViewCreated reads them once. After the layout is bound,
 * onViewCreated builds a fresh player, attaches it to the player view and starts the URL if one is
 * set. The player is stopped and released both before a rebuild and in onDestroy.
 */
package app.homecourse

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.base.BaseFragment
import com.google.android.exoplayer2.MediaItem
import app.ui.PlaybackPlayer
import app.ui.PlayerBuilder
import com.google.android.exoplayer2.ui.PlayerView
import com.valrarex.input.R
import ui.binding.SwitchRootBinding

class HomeCoursePlayFragment : BaseFragment() {
    private lateinit var homeCoursePlayFragmentBinding: SwitchRootBinding
    private var player: PlaybackPlayer? = null
    /**
     * With a null URL, the player is still built and attached, but no media is loaded.
     */
    var videoUrl: String? = null
    var title: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout's icon, title and content holder ids are bound as the close button, title
        // text and player view.
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_remote_dictionary, null, false)
        val i = R.id.category_icon
        val closeView = ViewBindings.findChildViewById<ImageView>(view, i)
        if (closeView != null) {
            val titleId = R.id.category_title
            val titleView = ViewBindings.findChildViewById<TextView>(view, titleId)
            if (titleView != null) {
                val playerId = R.id.content_holder
                val playerView = ViewBindings.findChildViewById<PlayerView>(view, playerId)
                if (playerView != null) {
                    val binding = SwitchRootBinding(view as ConstraintLayout, closeView, titleView, playerView, 6)
                    this.homeCoursePlayFragmentBinding = binding
                    val root = binding.getRoot()
                    return root
                } else {
                    val missingId = view.getResources().getResourceName(playerId)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
            } else {
                val missingId = view.getResources().getResourceName(titleId)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
        } else {
            val missingId = view.getResources().getResourceName(i)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
    }

    override fun onDestroy() {
        // Release happens in onDestroy, not onDestroyView, so the player outlives a destroyed view
        // until a new view replaces it or the fragment ends.
        player?.stop()
        player?.release()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Close button
        (homeCoursePlayFragmentBinding.childView as ImageView).setOnClickListener {
            // The close button behaves like the system back action of the hosting activity.
            return@setOnClickListener (requireActivity() as androidx.fragment.app.FragmentActivity).onBackPressed()
        }


        // Set title
        (homeCoursePlayFragmentBinding.contentHolder as TextView).text = title

        val playerView = homeCoursePlayFragmentBinding.extraHolder as PlayerView
        // Initialize the player
        player?.stop()
        player?.release()
        player = PlayerBuilder(requireContext()).build()
        player?.setRepeatMode(2)
        playerView.player = player

        // A media item is set, prepared and then played, in that order.
        videoUrl?.let {
            val mediaItem = MediaItem.fromUri(it)
            player?.setMediaItem(mediaItem)
            player?.prepare()
            player?.play()
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
