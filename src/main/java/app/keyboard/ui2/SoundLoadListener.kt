package app.keyboard.ui2

import android.media.SoundPool
import sound.SoundPoolHolder

/**
 * Listener for receiving a callback when sounds are loaded into the sound pool.
 *
 * This listener sets the `hasLoadComplete` flag to true when the sound pool has successfully loaded a sample.
 *
 * @param soundController The holder whose load state is updated.
 */
class SoundLoadListener(val soundController: SoundPoolHolder) : SoundPool.OnLoadCompleteListener {

    /**
     * Called when a sound sample has been loaded by the sound pool.
     *
     * @param pool The SoundPool instance.
     * @param sampleId The ID of the loaded sample.
     * @param status The loading status (0 indicates success).
     */
    override fun onLoadComplete(
        pool: SoundPool?,
        sampleId: Int,
        status: Int
    ) {
        // A non-zero status leaves the flag as it is. One successful sample sets it, and nothing
        // here clears it again.
        if (status == 0) {
            // Mark the sound as successfully loaded
            soundController.hasLoadComplete = true
        }
    }
}
