/*
 * Click handler that opens a FeatureRightsDialog anchored on VoiceCfgView, passing 1 for kind 0
 * and 2 for any other kind; the clicked view is ignored.
 */
package app.keyboard.ui2

import android.view.View
import app.keyboard.dialog.FeatureRightsDialog
import com.lanvovio.ime.ui.widget.keyboard.VoiceCfgView

class SubscribeDialogLambda(
    val  voiceCfgView: VoiceCfgView,
    val kind: Int
) : (View?) -> Unit {
    private fun showDialog(){
        when(kind){
            0-> {
                FeatureRightsDialog(
                    voiceCfgView.context,
                    1
                ).also {
                    // The dialog is stored on the view before showAt runs, so the view holds the
                    // newest dialog even if showing it fails.
                    voiceCfgView.dialog = it
                }.showAt(voiceCfgView)

            }else->{
                FeatureRightsDialog(
                    voiceCfgView.context,
                    2
                ).also {
                    voiceCfgView.dialog = it
                }.showAt(voiceCfgView)
            }
        }
    }
    override fun invoke(p1: View?) {
        showDialog()
    }
}
