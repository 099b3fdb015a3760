/*
 * Sends the chosen phrase text through VoiceInputController, then reports a copy analytics event
 * that carries the same text as a parameter.
 */
package phrase

import app.coroutine.CoroutineHelper
import app.speech3.VoiceInputController
import app.analytics.AnalyticsEvent

object PhraseCopyAction : (String) -> Unit {
    override fun invoke(text: String) {
        VoiceInputController.sendText(text)
        val event = AnalyticsEvent.COMMON_PHRASE_CATALOG_DETAIL_COPY

        event.withParams(mapOf(
            "common_phrase_catalog_detail_copy" to text,
            "source" to ""
        ))
        CoroutineHelper.reportEvent(event)
    }
}
