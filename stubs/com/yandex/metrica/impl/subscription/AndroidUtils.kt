// Stands in for Yandex Metrica's AndroidUtils (SDK internal): safe system service access and API level checks.
package com.yandex.metrica.impl.subscription

import android.content.Context
import android.os.Build
import android.util.Log

object AndroidUtils {
    private const val TAG = "AndroidUtils"

    /** Runs block on the named system service; null when the service is missing or the block throws. */
    @Suppress("UNCHECKED_CAST")
    fun <T, R> accessSystemServiceSafely(
        block: (T) -> R,
        context: Context,
        serviceName: String,
        whileWhat: String,
        serviceLabel: String
    ): R? = try {
        val service = context.getSystemService(serviceName) as T?
        if (service == null) null.also { Log.w(TAG, "$serviceLabel is null") } else block(service)
    } catch (e: Throwable) {
        Log.w(TAG, "Exception while $whileWhat", e)
        null
    }

    fun isApiAchieved(apiLevel: Int) = Build.VERSION.SDK_INT >= apiLevel
}
