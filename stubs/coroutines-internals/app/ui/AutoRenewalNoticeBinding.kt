// Stand-in for kotlinx.coroutines.internal.UndeliveredElementException (internal to
// kotlinx-coroutines; the app's R8 build renamed it app.ui.AutoRenewalNoticeBinding): the failure
// of a channel's undelivered-element handler, with the handler's exception as its cause.
package app.ui

class AutoRenewalNoticeBinding(message: String, cause: Throwable) : RuntimeException(message, cause)
