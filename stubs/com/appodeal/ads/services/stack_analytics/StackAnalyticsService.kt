// Stands in for Appodeal's stack analytics service (SDK internal): only its log calls, written to Android's log.
package com.appodeal.ads.services.stack_analytics

import android.util.Log

object StackAnalyticsService {
    private const val TAG = "StackAnalytics"

    fun log(message: String) {
        Log.d(TAG, message)
    }

    fun log(key: String, message: String?) {
        Log.d(TAG, "$key: ${message ?: ""}")
    }

    fun log(throwable: Throwable) {
        Log.w(TAG, throwable)
    }
}
