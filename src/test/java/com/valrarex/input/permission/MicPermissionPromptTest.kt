/*
 * Robolectric tests that PermissionRequestTransparencyActivity requests RECORD_AUDIO, and nothing
 * else, when it is not granted, and finishes during setup when it already is.
 */
package com.valrarex.input.permission

import android.Manifest
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A5: the transparent prompt asks for the microphone and closes once it is answered. */
@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class MicPermissionPromptTest {
    @Test
    fun asksForTheMicrophoneWhenNotYetGranted() {
        val activity = Robolectric.buildActivity(PermissionRequestTransparencyActivity::class.java).setup().get()
        // lastRequestedPermission records the latest requestPermissions call, and its list must be
        // exactly the microphone.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), request.requestedPermissions.toList())
    }

    @Test
    fun closesAtOnceWhenTheMicrophoneIsAlreadyGranted() {
        // Granting through the application shadow before the build makes the activity see the
        // permission as already held.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val activity = Robolectric.buildActivity(PermissionRequestTransparencyActivity::class.java).setup().get()
        assertTrue(activity.isFinishing)
    }
}
