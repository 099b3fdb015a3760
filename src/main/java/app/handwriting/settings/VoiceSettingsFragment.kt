/*
 * Builds the voice settings screen: a speed seek bar, six role views and an accent line that opens
 * a dialog. Each click goes to a SettingsClickListener with a fixed action number. Role clicks
 * come back through selectRole, which updates the highlight, passes the role to
 * AppSettings.setDefaultRole and asks SpeechManager for a recognizer with it. onResume refreshes
 * the accent label.
 */
package app.handwriting.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import v4.BaseBindingFragment
import app.settings.AppSettings
import databinding.Downloader
import app.speech.SpeechManager
import speech.VoiceRoles
import app.speech.SpeechAccents

class VoiceSettingsFragment : BaseBindingFragment<Downloader>() {

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        Downloader.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.backButton.setOnClickListener(SettingsClickListener(this, 0))

        binding.speedSeekBar.apply {
            setOnSeekBarChangeListener(SeekBarLevelListener(3))
            // The listener is attached before the stored level, 50 by default, is applied.
            progress = AppSettings.getPrefs().getInt("voicePlaySpeedLevel", 50)
        }
        with(AppSettings.getPrefs()) {
            // A missing or unknown role name maps to index 0. Because selectRole runs here, the
            // role is passed on and a recognizer requested each time the view is created, not only
            // on clicks.
            selectRole(VoiceRoles.roleToIndex[this.getString("voiceRole", "default") ?: "default"] ?: 0)
        }

        binding.accentArrow.setOnClickListener(SettingsClickListener(this, 1))
        binding.accentText.setOnClickListener(SettingsClickListener(this, 2))
        binding.roleGeneral.setOnClickListener(SettingsClickListener(this, 3))
        binding.roleXiaoyan.setOnClickListener(SettingsClickListener(this, 4))
        binding.roleXujiu.setOnClickListener(SettingsClickListener(this, 5))
        binding.roleXiaoping.setOnClickListener(SettingsClickListener(this, 6))
        binding.roleXiaojing.setOnClickListener(SettingsClickListener(this, 7))
        binding.roleXuxiaobao.setOnClickListener(SettingsClickListener(this, 8))
    }

    /**
     * Clears all six views first so that at most one stays selected. An index outside 0 to 5
     * selects none and passes "default".
     */
    fun selectRole(index: Int) {
        binding.roleGeneral.isSelected = false
        binding.roleXiaoyan.isSelected = false
        binding.roleXujiu.isSelected = false
        binding.roleXiaoping.isSelected = false
        binding.roleXiaojing.isSelected = false
        binding.roleXuxiaobao.isSelected = false
        val role = VoiceRoles.indexToRole[index] ?: "default"
        when (index) {
            0 -> binding.roleGeneral.isSelected = true
            1 -> binding.roleXiaoyan.isSelected = true
            2 -> binding.roleXujiu.isSelected = true
            3 -> binding.roleXiaoping.isSelected = true
            4 -> binding.roleXiaojing.isSelected = true
            5 -> binding.roleXuxiaobao.isSelected = true
        }
        AppSettings.setDefaultRole(role)
        // Reads the role back from the "voiceRole" preference, with "default" when it is null.
        SpeechManager.getRecognizerWithRole(AppSettings.getPrefs().getString("voiceRole", "default")
            ?: "default")
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so an accent changed while the fragment was paused appears when it
        // comes back.
        with(binding.accentText) {
            val accent = AppSettings.getVoiceAccent()
            text = SpeechAccents.labels[accent]
        }
    }

    companion object {
    }
}
