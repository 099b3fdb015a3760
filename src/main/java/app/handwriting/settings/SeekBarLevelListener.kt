/*
 * Saves a SeekBar's final progress to one of four preference keys, chosen by level. Values 0 to 2
 * select the handwriting speed, keyboard sound or vibration key, and any other level selects the
 * voice playback speed. Only the end of a touch drag triggers a write, so progress changes in
 * between, and progress set from code, are never saved.
 */
package app.handwriting.settings

import android.widget.SeekBar
import androidx.core.content.edit
import app.settings.AppSettings
import app.speech3.VoiceInputController

class SeekBarLevelListener(val level: Int) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        when (level) {
            0 -> {
                // A null SeekBar returns without writing anything.
                val progress = seekBar?.getProgress() ?: return
                AppSettings.getPreferences().edit { putInt("handwritingRecognizeSpeedLevel", progress).apply() }
            }
            1 -> {
                val progress = seekBar?.getProgress() ?: return
                AppSettings.getPreferences().edit { putInt("keyboardSoundLevel", progress).apply() }
            }
            2 -> {
                val progress = seekBar?.getProgress() ?: return
                AppSettings.getPreferences().edit { putInt("keyboardVibrationLevel", progress).apply() }
            }
            else -> {
                val speed = seekBar?.getProgress() ?: return
                AppSettings.getPreferences().edit { putInt("voicePlaySpeedLevel", speed).apply() }
                // Besides saving it, the voice speed is pushed at once to the matcher as its
                // decimal string, for example progress 50 becomes "50".
                VoiceInputController.getMatcher(32).setSpeed(speed.toString())
            }
        }

    }
}
