package audio

import android.media.AudioAttributes
import android.media.SoundPool

/**
 * The keyboard's click sound: a SoundPool of [maxStreams] streams, the id of the loaded sound, and
 * whether that sound has finished loading (a sound plays only once it has).
 */
class SoundHolder(maxStreams: Int) {
    @JvmField
    var soundId: Int? = null

    @JvmField
    var enabled: Boolean = false

    @JvmField
    val soundPool: SoundPool = SoundPool.Builder()
        .setMaxStreams(maxStreams)
        .setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
        )
        .build()

    init {
        soundPool.setOnLoadCompleteListener { _, sampleId, status ->
            if (status == 0 && sampleId == soundId) {
                enabled = true
            }
        }
    }
}
