/*
 * Forwards each activity pause to Adjust.onPause and each resume to Adjust.onResume; the other
 * lifecycle callbacks return Unit and do nothing.
 */
package com.appodeal.ads.services.adjust.util

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.adjust.sdk.Adjust

class AdjustLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    /**
     * This fires for every activity that pauses, not once for the whole app.
     */
    override fun onActivityPaused(activity: Activity) = Adjust.onPause()

    override fun onActivityResumed(activity: Activity) = Adjust.onResume()

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) = Unit

    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
}
