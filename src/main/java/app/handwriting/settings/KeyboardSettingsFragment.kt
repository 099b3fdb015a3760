/*
 * Shows the keyboard sound and vibration settings: each seek bar starts from its stored level, or
 * 50 when none is saved. Later moves go to a SeekBarLevelListener, and the number 1 or 2 tells the
 * two bars apart.
 */
package app.handwriting.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import v4.BaseBindingFragment
import app.settings.AppSettings
import databinding.KeyboardSettingsBinding
import app.splash.DismissClickListener

class KeyboardSettingsFragment : BaseBindingFragment<KeyboardSettingsBinding>() {

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        KeyboardSettingsBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.backButton.setOnClickListener(DismissClickListener(this, 1))
        binding.soundSeekBar.apply {
            progress = AppSettings.getPrefs().getInt("keyboardSoundLevel", 50)
            setOnSeekBarChangeListener(SeekBarLevelListener(1))
        }
        // The sound bar gets its stored level a second time, now with its listener attached;
        // SeekBar reports no change if the value equals the one set above.
        binding.soundSeekBar.progress = AppSettings.getPrefs().getInt("keyboardSoundLevel", 50)
        binding.vibrationSeekBar.setOnSeekBarChangeListener(SeekBarLevelListener(2))
        // The vibration bar takes the opposite order: listener first, then the stored level.
        binding.vibrationSeekBar.progress = AppSettings.getPrefs().getInt("keyboardVibrationLevel", 50)
    }

    companion object {
    }
}
