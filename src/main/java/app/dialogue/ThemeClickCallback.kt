package app.dialogue

import com.lanvovio.ime.ui.theme.model.HomeTheme
import com.valrarex.input.requester.model.Materials

/**
 * Hands loaded Materials to HomeThemeFragment (NetworkStateCallback reloads them when the network
 * comes back): as on the first load, skins without an attachment are dropped except "经典", and an
 * empty result keeps the current list.
 */
class ThemeClickCallback(
    private val fragment: HomeThemeFragment,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val skins = (p1 as Materials?)?.skinList?.filter { !it.attachment.isNullOrBlank() || it.name == "经典" }
        if (skins.isNullOrEmpty()) return
        fragment.themes = skins.toMutableList<HomeTheme>()
        fragment.themeAdapter?.themes = fragment.themes
        fragment.themeAdapter?.notifyDataSetChanged()
    }
}
