/*
 * Reads text aloud from other apps' accessibility events, but only when speech is ready, the user
 * is VIP or on trial, and the click-reading preference is on. A TextView event with text has its
 * text spoken. Any other event from another app has its content description spoken, if it has one.
 * Connecting sets the shared AccessibilityFlags.connected flag and unbinding clears it, so other
 * code can check whether the service is bound. An interrupt stops speech.
 */
package com.valrarex.input.accessibility

import android.accessibilityservice.AccessibilityService
import android.content.Intent
import android.util.Log
import android.view.accessibility.AccessibilityEvent
import android.widget.TextView
import app.deviceid.AccessibilityFlags
import app.settings.AppSettings
import app.speech.SpeechManager
import app.speech3.VoiceInputController
import app.user.session.UserSession

class InputClickReadingService : AccessibilityService() {
    val logTag = "InputClickReadingService"
    override fun onAccessibilityEvent(event: AccessibilityEvent?) {
        // All four checks must pass. The preference defaults to false, so an unset preference
        // means reading stays off.
        if (VoiceInputController.speechReady && UserSession.isVipOrTrialActive() && AppSettings.getPrefs().getBoolean("isClickReadingEnabled",false) &&
            event != null) {
            // Events from this app's own package are skipped, so the app never reads out its own
            // screens.
            if (event.className == TextView::class.qualifiedName && event.text.isNotEmpty() && event.packageName != packageName) {
                VoiceInputController.speechState?.speak(event.text.toString())
            } else if ((event.contentDescription?.length?:0)>0 && event.packageName != packageName) {
                event.contentDescription?.let { VoiceInputController.speechState?.speak(it.toString())  }
            }
        }
    }
    override fun onInterrupt() {
        // Speech is stopped only when speechState exists and is enabled. If speechState is null,
        // nothing happens.
        if (VoiceInputController.speechState?.enabled == true) {
            SpeechManager.stopSpeaking2()
        }
    }
    override fun onServiceConnected() {
        super.onServiceConnected()

        Log.d(logTag, "onServiceConnected")
        AccessibilityFlags.connected = true
    }
    override fun onUnbind(intent: Intent?): Boolean {
        Log.d(logTag, "onUnbind")
        AccessibilityFlags.connected = false

        return super.onUnbind(intent)
    }
}
