// Stands in for Appodeal's session manager and session tracker (SDK internal): the current session in a StateFlow.
package com.appodeal.ads.utils.session

import android.os.SystemClock
import com.appodeal.ads.modules.common.internal.context.ActivityProvider
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.json.JSONObject

/** Counts sessions and their uptime (milliseconds, while tracking). Id 0: no session. */
class SessionTracker {
    private val idFlow = MutableStateFlow(0L)
    val sessionIdFlow: StateFlow<Long> get() = idFlow
    private val uptimeFlow = MutableStateFlow(0L)
    val sessionUptimeFlow: StateFlow<Long> get() = uptimeFlow
    private var lastId = 0L
    private var startedAt = -1L

    val sessionUptime: Long
        @Synchronized get() = uptimeFlow.value + if (startedAt < 0) 0 else SystemClock.elapsedRealtime() - startedAt

    /** Starts a new session, or goes on with the one that was stopped. */
    @Synchronized
    fun start() {
        if (startedAt >= 0) return
        if (idFlow.value == 0L) idFlow.value = ++lastId
        startedAt = SystemClock.elapsedRealtime()
    }

    @Synchronized
    fun stop() {
        uptimeFlow.value = sessionUptime
        startedAt = -1
    }

    @Synchronized
    fun reset() {
        startedAt = -1
        uptimeFlow.value = 0
        idFlow.value = 0
    }
}

class SessionManagerImpl(
    private val scope: CoroutineScope,
    private val activityProvider: ActivityProvider,
    val sessionsInteractor: SessionsInteractorImpl
) {
    val sessionTracker = SessionTracker()
    private val currentFlow = MutableStateFlow<Session?>(null)
    val sessionFlow: StateFlow<Session?> get() = currentFlow
    private val idFlow = MutableStateFlow(0L)
    val sessionIdFlow: StateFlow<Long> get() = idFlow
    private var updateJob: Job? = null

    init {
        // Each new tracker session becomes the current session; a reset tracker (id 0) leaves it as it is.
        sessionTracker.sessionIdFlow.filter { it != 0L }.onEach { id ->
            currentFlow.value = Session(SessionRecord(id, UUID.randomUUID().toString(), System.currentTimeMillis()), UptimeRecord(id, 0))
            idFlow.value = id
        }.launchIn(scope)
    }

    suspend fun saveSession() {
        currentSession()?.let { SaveSessionContinuation(sessionsInteractor, it)() }
    }

    fun currentSession(): Session? = currentFlow.value

    /** Brings the current session's uptime up to the tracker's. */
    fun onUpdateInterval() = currentFlow.update {
        it?.copy(uptimeRecord = UptimeRecord(it.sessionRecord.id, sessionTracker.sessionUptime))
    }

    fun stopSessionTracking() {
        sessionTracker.stop()
        updateJob?.cancel()
        onUpdateInterval()
    }

    fun resetSessionState() {
        currentFlow.value = null
        idFlow.value = 0
    }

    fun addLifecycleCallback(lifecycleCallback: ActivityProvider.LifecycleCallback) =
        activityProvider.addLifecycleCallback(lifecycleCallback)

    /** The config's session update interval (ms): the session's uptime is brought up to date every interval. */
    fun updateFromJson(jsonObject: JSONObject) {
        val interval = jsonObject.optLong("session_update_interval")
        updateJob?.cancel()
        if (interval > 0) updateJob = scope.launch {
            while (isActive) {
                delay(interval)
                ObserveUpdateIntervalContinuation(this@SessionManagerImpl)(interval)
            }
        }
    }
}
