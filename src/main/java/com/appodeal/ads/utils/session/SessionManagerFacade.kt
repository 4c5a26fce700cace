/*
 * Single app-wide entry point that implements SessionManager by delegating to one
 * SessionManagerImpl. Session saving, flows and lifecycle callbacks go to that manager, while
 * uptime and tracking calls go to its sessionTracker.
 */
package com.appodeal.ads.utils.session

import com.appodeal.ads.context.ActivityProviderImpl
import com.appodeal.ads.modules.common.internal.context.ActivityProvider
import com.appodeal.ads.storage.StorageImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject

object SessionManagerFacade : SessionManager {

    /**
     * Built once when the object is first accessed, on a Default-dispatcher scope, with storage
     * wrapped by SessionStorage and SessionsInteractorImpl.
     */
    private val sessionManager = SessionManagerImpl(
        scope = CoroutineScope(Dispatchers.Default),
        activityProvider = ActivityProviderImpl,
        sessionsInteractor = SessionsInteractorImpl(storage = SessionStorage(StorageImpl))
    )

    override suspend fun saveSession() = sessionManager.saveSession()

    override val sessionFlow get() = sessionManager.sessionFlow

    override val sessionIdFlow get() = sessionManager.sessionTracker.sessionIdFlow

    override fun resetTracker() = sessionManager.sessionTracker.reset()

    override fun currentSession(): Session? = sessionManager.currentSession()


    //Facade for session tracker
    override val sessionUptime: Long get() = sessionManager.sessionTracker.sessionUptime

    override val sessionUptimeFlow get() = sessionManager.sessionTracker.sessionUptimeFlow

    override fun startTracking() = sessionManager.sessionTracker.start()

    override fun stopTracking() = sessionManager.sessionTracker.stop()


    /**
     * Not part of SessionManager, so it can only be called on the facade.
     */
    fun stopSessionTracking() = sessionManager.stopSessionTracking()

    /**
     * Resets the tracker, then clears the manager's session state; resetTracker does only the
     * first step.
     */
    fun resetSession() {
        sessionManager.sessionTracker.reset()
        sessionManager.resetSessionState()
    }

    override fun addLifecycleCallback(lifecycleCallback: ActivityProvider.LifecycleCallback) =
        sessionManager.addLifecycleCallback(lifecycleCallback)

    override fun updateFromJson(jsonObject: JSONObject) = sessionManager.updateFromJson(jsonObject)
}
