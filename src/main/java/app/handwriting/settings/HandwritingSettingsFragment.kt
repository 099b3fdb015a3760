/*
 * Settings screen for handwriting: stroke width, candidate text size and recognition speed. Each
 * control's listener is registered first and is then set to the value stored in AppSettings
 * preferences, using defaults 2, 2 and 50. The two index seek bars save their own index on change
 * and update a preview, either the stroke icon or six candidate texts. The speed bar delegates
 * saving to SeekBarLevelListener with level 0, which writes only when a drag ends.
 */
package app.handwriting.settings

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.edit
import app.core2.HandwritingConfig
import app.settings.AppSettings
import v4.BaseBindingFragment
import ui.binding.HandwritingSettingsBinding

class HandwritingSettingsFragment : BaseBindingFragment<HandwritingSettingsBinding>() {

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ) = HandwritingSettingsBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The close button only navigates up; nothing is saved here, because each control saves
        // its own value.
        binding.closeButton.setOnClickListener { navigateUp() }

        // Indexes at or beyond strokeWidthLevels.size are ignored, so no icon change or write
        // happens. strokeWidthIcons is indexed with the same index.
        binding.strokeWidthSeekBar.setOnIndexChangeListener { index ->
            if (index < HandwritingConfig.strokeWidthLevels.size) {
                binding.strokeIconView.setImageResource(strokeWidthIcons[index])
                AppSettings.getPreferences().edit { putInt("handwritingStrokeWidthLevel", index).apply() }
            }
        }
        binding.strokeWidthSeekBar.setCurrentIndex(
            AppSettings.getPreferences().getInt("handwritingStrokeWidthLevel", 2)
        )

        binding.candidateSizeSeekBar.setOnIndexChangeListener { index ->
            val textSizes = HandwritingConfig.candidateTextSizes
            if (index < textSizes.size) {
                // getDimension returns pixels, so using COMPLEX_UNIT_PX keeps the size from being
                // scaled a second time, as the default sp unit would.
                val textSize = resources.getDimension(textSizes[index])
                // The dimension is already in pixels
                val candidateSection = binding.candidateSection
                candidateSection.candidateText1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                candidateSection.candidateText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                candidateSection.candidateText3.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                candidateSection.candidateText4.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                candidateSection.candidateText5.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                candidateSection.candidateText6.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                AppSettings.getPreferences().edit { putInt("handwritingCandidatesTextSizeLevel", index).apply() }
            }
        }
        binding.candidateSizeSeekBar.setCurrentIndex(
            AppSettings.getPreferences().getInt("handwritingCandidatesTextSizeLevel", 2)
        )

        // The max is set before the stored progress, so the restored value is limited to 0 to 100.
        // Setting progress here does not write back, because the listener saves only in
        // onStopTrackingTouch.
        binding.speedSeekBar.max = 100
        binding.speedSeekBar.setOnSeekBarChangeListener(SeekBarLevelListener(0))
        binding.speedSeekBar.progress = AppSettings.getPreferences().getInt("handwritingRecognizeSpeedLevel", 50)
    }

    companion object {
        val strokeWidthIcons = listOf(
            R.drawable.ic_handwriting_stroke_width_1,
            R.drawable.ic_handwriting_stroke_width_2,
            R.drawable.ic_handwriting_stroke_width_3,
            R.drawable.ic_handwriting_stroke_width_4,
            R.drawable.ic_handwriting_stroke_width_5,
        )
    }
}
