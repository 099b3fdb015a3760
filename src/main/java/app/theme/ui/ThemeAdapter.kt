/*
 * Shows one card per HomeTheme in a RecyclerView, building each ThemeViewHolder with a shared
 * image size and a position callback. A click arrives as an adapter position, which
 * onHomeThemeClicked maps back to a theme before calling onThemeClick.
 */
package app.theme.ui

import android.util.Size
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardLayoutBinding
import com.lanvovio.ime.ui.theme.model.HomeTheme

class ThemeAdapter(
    var themes: List<HomeTheme>,
    private val imageSize: Size,
    val onThemeClick: (HomeTheme) -> Unit,
) : RecyclerView.Adapter<ThemeViewHolder>() {

    override fun getItemCount(): Int {
        return themes.size
    }

    override fun onBindViewHolder(holder: ThemeViewHolder, position: Int) {
        holder.onBind(themes[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThemeViewHolder {
        val binding = CardLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ThemeViewHolder(binding, imageSize, ::onHomeThemeClicked)
    }

    /**
     * The theme is looked up when the click happens, so it comes from whatever list themes holds
     * at that moment.
     */
    private fun onHomeThemeClicked(position: Int) {
        onThemeClick(themes[position])
    }
}
