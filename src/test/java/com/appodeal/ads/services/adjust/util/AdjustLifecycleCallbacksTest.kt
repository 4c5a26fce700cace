/*
 * Checks that AdjustLifecycleCallbacks passes activity resume and pause to Adjust. Adjust is
 * started with a proxy activity handler that records each method called on it; after the start-up
 * calls are cleared, resume, stop and pause must give exactly onResume then onPause, so a stop is
 * not passed on.
 */
package com.appodeal.ads.services.adjust.util

import android.Manifest
import android.app.Activity
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustFactory
import com.adjust.sdk.IActivityHandler
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdjustLifecycleCallbacksTest {
    @Test
    fun pauseAndResumeReachAdjust() {
        val calls = mutableListOf<String>()
        // Adjust's activity handler, recording what Adjust hands it (the real one would go to the network).
        val handler = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IActivityHandler::class.java)) { _, method, _ ->
            calls += method.name
            // A proxy may not return null for a primitive boolean, so such methods get false and
            // all others null.
            if (method.returnType == java.lang.Boolean.TYPE) false else null
        } as IActivityHandler
        AdjustFactory.setActivityHandler(handler)
        val application = RuntimeEnvironment.getApplication()
        shadowOf(application).grantPermissions(Manifest.permission.INTERNET)
        Adjust.onCreate(AdjustConfig(application, "abcdefghijkl", AdjustConfig.ENVIRONMENT_SANDBOX))
        // Drops what onCreate recorded, so only the callbacks' calls are compared.
        calls.clear()

        val activity = Robolectric.buildActivity(Activity::class.java).get()
        val callbacks = AdjustLifecycleCallbacks()
        callbacks.onActivityResumed(activity)
        callbacks.onActivityStopped(activity)
        callbacks.onActivityPaused(activity)
        assertEquals(listOf("onResume", "onPause"), calls)
    }
}
