/*
 * Handles callback values for the owner fragment. Kind 0 treats the value as search text. Every
 * other kind loads the first dialogue video from a Materials value into the owner's player and
 * prepares it. Playback starts at once only if the dialogue view is visible in front; otherwise it
 * is deferred.
 */
package app.dialogue

import app.deviceid.AppAccessor
import com.google.android.exoplayer2.MediaItem
import com.valrarex.input.home.HomeActivity
import com.valrarex.input.requester.model.Materials

class MaterialsCallback(
    val owner: QuaroNixSearchFragment,
    val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // A null or non-CharSequence value makes this cast throw.
                val text = value as CharSequence
                owner.search(text.toString())
            }
            else -> {
                val materials = value as Materials?
                val videos = materials?.dialogueVideoList
                val course = videos?.firstOrNull()
                // A missing list, an empty list, or a fragment that is no longer added ends the
                // call before the player is touched.
                if (course == null || !owner.isAdded) return
                val uri = MediaItem.fromUri(course.url)
                val player = owner.player
                if (player != null) {
                    player.setMediaItem(uri)
                }
                val player2 = owner.player
                if (player2 != null) {
                    player2.prepare()
                }
                // Start playing right away only when the home screen is in front and the dialogue view is visible
                val last = AppAccessor.getInstance().activityStack.lastOrNull()
                // The last entry in the activity stack is taken as the activity in front.
                if (last is HomeActivity) {
                    val binding = owner.binding
                    // A disabled toggle means the dialogue view is showing. The fragment must also
                    // be resumed, so a paused screen never starts audio.
                    if (!binding.toggle.isEnabled && owner.isResumed) {
                        val player3 = owner.player
                        if (player3 != null) {
                            player3.play()
                        }
                        return
                    }
                }
                // Any failed check leaves the prepared item paused and sets resumePending to true.
                owner.resumePending = true
                val player4 = owner.player
                if (player4 != null) {
                    player4.pause()
                }
            }
        }
    }
}
