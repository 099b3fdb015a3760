/*
 * Binds one HomeTheme to a card: a Glide-loaded thumbnail at the given size, the name, and an
 * action button whose label and enabled state follow whether the theme is in use.
 */
package app.theme.ui

import android.util.Size
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core2.ThrottledClickListener
import app.core2.drawableOf
import app.core2.stringOf
import app.ui.binding.CardLayoutBinding
import com.bumptech.glide.Glide
import com.lanvovio.ime.R
import com.lanvovio.ime.ui.theme.model.HomeTheme

class ThemeViewHolder(
    private val binding: CardLayoutBinding, private val imageSize: Size,
    val onClick: (Int) -> Unit,
) : RecyclerView.ViewHolder(binding.primaryView) {

    init {
        // The position is read when the click happens, not at bind time, and the click is dropped
        // when the holder has no adapter position.
        binding.secondaryView.setOnClickListener(ThrottledClickListener(500) {
            bindingAdapterPosition.takeIf { pos -> pos != RecyclerView.NO_POSITION }?.let(onClick)
        })
    }

    fun onBind(homeTheme: HomeTheme) {
        // A blank thumb falls back to the default header drawable.
        Glide.with(binding.iconView).load(homeTheme.thumb.ifBlank { drawableOf(R.drawable.pic_default_header) })
            .override(imageSize.width, imageSize.height).into(binding.tertiaryView as ImageView)

        (binding.footerView as TextView).text = homeTheme.name
        binding.secondaryView.isEnabled = !homeTheme.themeIsEnabled
        (binding.secondaryView as TextView).text =
            if (homeTheme.themeIsEnabled) stringOf(R.string.keyboard_used) else stringOf(R.string.keyboard_no_use)
    }
}
