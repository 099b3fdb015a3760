/*
 * Applies two visibility flags to a view as a deferred task, with kind choosing which view type
 * the FrameLayout is cast to and which two children change. Kind 0 treats it as a
 * DialogueSearchListView and any other kind as a CommonPhraseView; in both branches a true flag
 * means VISIBLE and false means GONE.
 */
package chat.quaronix.search

import android.view.View
import android.widget.FrameLayout
import com.lanvovio.chat.quaronix.ui.DialogueSearchListView
import com.lanvovio.ime.ui.widget.phrase.CommonPhraseView
import ui.binding.HeaderItemBinding
import ui.binding.PanelBinding

class DiagramVisibilityRunnable(
    private val target: FrameLayout,
    private val netVisible: Boolean,
    private val emptyVisible: Boolean,
    private val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val t = (target as DialogueSearchListView)
                // The task may run after the view has left the window, so it does nothing in that
                // case.
                if (!t.isAttachedToWindow) return
                with(t.binding) {
                    (extraHolder as PanelBinding).avatarImage.visibility =
                        if (netVisible) View.VISIBLE else View.GONE
                    (contentHolder as HeaderItemBinding).iconView.visibility =
                        if (emptyVisible) View.VISIBLE else View.GONE
                }
            }

            else -> {
                val t = (target as CommonPhraseView)
                if (!t.isAttachedToWindow) return
                with(t.binding) {
                    netLayout.netDiagram.visibility =
                        if (netVisible) View.VISIBLE else View.GONE
                    emptyLayout.emptyDiagram.visibility =
                        if (emptyVisible) View.VISIBLE else View.GONE
                }
            }
        }
    }
}
