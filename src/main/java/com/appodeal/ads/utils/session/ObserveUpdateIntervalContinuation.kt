/*
 * Suspending callable that notifies the session manager whenever an interval update arrives.
 */
package com.appodeal.ads.utils.session

internal class ObserveUpdateIntervalContinuation(
    private val sessionManager: SessionManagerImpl
) {

    suspend operator fun invoke(updateInterval: Long) {
        sessionManager.onUpdateInterval()
    }
}
