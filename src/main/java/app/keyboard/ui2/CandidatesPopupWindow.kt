/*
 * Builds a popup that shows the given key codes as a row of candidates, with the popup item
 * layout, an item decoration and a skin-provided background. Each key code's text becomes a
 * Candidate with index -1, the marker for entries built from key codes.
 */
package app.keyboard.ui2

import android.content.Context
import android.view.ViewGroup
import android.widget.PopupWindow
import com.lanvovio.ime.ui.widget.keyboard.CandidatesView
import app.speech3.Candidate
import app.speech3.KeyCode
import app.skin.SkinManager

class CandidatesPopupWindow(context: Context, keyCodes: List<KeyCode>) : PopupWindow() {

    val candidatesView: CandidatesView
    val location = IntArray(2)
    /**
     * Middle index of the keys: 5 keys give 2, and 4 keys also give 2.
     */
    var centerIndex = keyCodes.size / 2

    init {
        candidatesView = CandidatesView(context).apply {
            itemViewResourceId = R.layout.item_candidates_popup
            addItemDecoration(CandidatesPopupItemDecoration(context, this))
        }
        val candidate = keyCodes.mapTo(ArrayList<Candidate>(keyCodes.size)) { Candidate(it.text.toString(), -1) }
        candidatesView.setCandidates(candidate)

        setContentView(candidatesView)
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        elevation = 6f
        val drawable = SkinManager.getInstance()
            .getDrawable(R.drawable.candidates_popup_background)
        setBackgroundDrawable(drawable)
    }
}
