/*
 * When invoked as a view callback, this opens one of three fixed web pages through
 * PrivacyDialog.openLink, choosing the page by index.
 */
package privacy

import android.view.View

class LinkClickAction(
   private val owner: PrivacyDialog,
   private val index: Int
) : (View) -> Unit {

   private fun openUrl() {
      when (index) {
         0 -> {
            PrivacyDialog.openLink(
               owner,
               "https://pages.example/app/privacy_policy.html"
            )
         }

         1 -> {
            PrivacyDialog.openLink(
               owner,
               "https://pages.example/app/user_agreement.html"
            )
         }

         else -> {
            PrivacyDialog.openLink(
               owner,
               "https://pages.example/app/child.html"
            )
         }
      }
   }

   override fun invoke(v: View) {
      openUrl()
   }
}
