/*
 * Checks that push identifiers reach the server. A token handed in before launch is stored against
 * the guest session opened at start. An instance-id result delivered after sign-in is stored as
 * the customer's push client. Firebase itself is not run: the app's completion listeners are
 * called directly with already-finished Tasks from Tasks.forResult.
 */
package com.app.foodmandu.account

import android.app.Activity
import app.callbacks3.TaskDispatcher
import com.app.foodmandu.AppDriver
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.components.b_2
import com.google.firebase.iid.InstanceIdResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PushTokenTest {
    private val server = AppDriver.startServer()

    @After
    fun stop() = server.stop()

    @Test
    fun theDevicePushTokenIsRegisteredWithTheSessionAtStart() {
        // push delivery is not rebuilt: the token arrives as Firebase hands it to the app
        @Suppress("UNCHECKED_CAST")
        TaskDispatcher(0).onComplete(Tasks.forResult("fcm-token-1") as Task<Any>)
        val splash: Activity = AppDriver.launch(AppDriver.launcherIntent())
        AppDriver.next<MainActivity>(splash)
        // single() requires exactly one entry; its key is the session token and its value the push
        // token.
        val registered = server.data.getAsJsonObject("pushTokens").entrySet().single()
        assertEquals("guest", server.sessions[registered.key])
        assertEquals("fcm-token-1", registered.value.asString)
    }

    @Test
    fun signingInRegistersTheDevicesPushClientForTheUser() {
        AppDriver.signIn(AppDriver.next<MainActivity>(AppDriver.launch(AppDriver.launcherIntent())))
        // the instance id as Firebase hands it to the login's listener
        val id = object : InstanceIdResult { override fun getId() = "iid-1"; override fun getToken() = "fcm-token-2" }
        @Suppress("UNCHECKED_CAST")
        b_2(null, 20).onComplete(Tasks.forResult(id) as Task<Any?>)
        // Registration is sent over HTTP asynchronously, so the test polls for it.
        AppDriver.waitUntil { server.data.getAsJsonObject("pushClients").has("asha@example.com") }
        // The JSON text is compared exactly, field order included.
        assertEquals("""{"RegistrationId":"fcm-token-2","platform":"android"}""", server.data.getAsJsonObject("pushClients")["asha@example.com"].toString())
    }
}
