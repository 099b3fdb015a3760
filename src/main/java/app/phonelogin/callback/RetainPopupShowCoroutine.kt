package app.phonelogin.callback

import androidx.lifecycle.withStarted
import app.analytics.AnalyticsEvent
import app.analytics.report
import com.base.subscribe.module.product.dialog.VipExitDetainmentDialog

// Reports the retain popup as shown once the dialog is at least started.
suspend fun VipExitDetainmentDialog.showRetainPopup() {
    // If the lifecycle is destroyed before it reaches started, withStarted throws and nothing is
    // reported.
    lifecycle.withStarted {
        val event = AnalyticsEvent.PAY_SHOW_UMENG
        event.params = mapOf("source" to "retain_popups")
        event.report()
    }
}
