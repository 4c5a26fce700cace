// Stands in for Appodeal's shared activity provider (SDK internal): keeps the callbacks it is given.
package com.appodeal.ads.context

import com.appodeal.ads.modules.common.internal.context.ActivityProvider
import java.util.concurrent.CopyOnWriteArrayList

object ActivityProviderImpl : ActivityProvider {
    private val callbacks = CopyOnWriteArrayList<ActivityProvider.LifecycleCallback>()

    override fun addLifecycleCallback(callback: ActivityProvider.LifecycleCallback) {
        callbacks += callback
    }
}
