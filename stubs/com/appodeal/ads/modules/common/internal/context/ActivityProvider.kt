// Stands in for Appodeal's activity provider interface (SDK internal).
package com.appodeal.ads.modules.common.internal.context

import android.app.Activity

interface ActivityProvider {
    fun addLifecycleCallback(callback: LifecycleCallback)

    interface LifecycleCallback {
        fun onActivityResumed(activity: Activity)
        fun onActivityPaused(activity: Activity)
    }
}
