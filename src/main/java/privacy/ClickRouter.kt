/*
 * Forwards a click to one of the owning dialog's two optional listeners, chosen by action.
 */
package privacy

import android.view.View

class ClickRouter(
   private val owner: PrivacyDialog,
   private val action: Int // 0: privacy listener; otherwise: agreement listener
) : View.OnClickListener {
   override fun onClick(v: View) {
      when (action) {
         0 -> owner.privacyClickListener?.onClick(v)

         else -> owner.agreementClickListener?.onClick(v)
      }
   }
}
