/*
 * Buffers log events in an event store and sends them in batches. Events from collect are filtered
 * by log level on the main thread, turned into maps with a timestamp and session data, and added
 * to the store on the IO dispatcher. After each add, at most one coroutine at a time, guarded by
 * reportInProgress, checks connectivity, store size, the delay timer and the url. Only when all
 * pass does it take a batch and launch EventRequest.sendReport.
 */
package com.appodeal.ads.services.stack_analytics.event_service

import android.content.Context
import com.appodeal.ads.modules.common.internal.log.LogEvent
import com.appodeal.ads.services.stack_analytics.StackAnalyticsService
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class EventWorker(
    context: Context,
    private val dataProvider: EventDataProvider,
    private val url: String?,
    private val defaultReportSize: Long,
    private val reportDelay: Long,
    private val logLevel: String?,
    private val eventStore: EventStore
) {
    /**
     * The IO scope does the store work and the requests, and the main scope collects events and
     * runs the delay timer.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO)
    private val mainScope = CoroutineScope(Dispatchers.Main)

    private var reportJob: Job? = null
    private val reportDelayPassed = AtomicBoolean(false)
    /**
     * Set while a report check or send is under way, so later adds only store their event and do
     * not start a second report.
     */
    private val reportInProgress = AtomicBoolean(false)

    init {
        // The store calls checkStorage once its initialization finishes. The delay timer starts at
        // construction, so no report can go out until reportDelay has passed.
        ioScope.launch { eventStore.initialize(context) { checkStorage() } }
        startReportDelayTimer()
    }

    /**
     * Uses an in-memory store when none is given.
     */
    constructor(
        context: Context,
        dataProvider: EventDataProvider,
        url: String?,
        defaultReportSize: Long,
        reportDelay: Long,
        logLevel: String?
    ) : this(
        context = context,
        dataProvider = dataProvider,
        url = url,
        defaultReportSize = defaultReportSize,
        reportDelay = reportDelay,
        logLevel = logLevel,
        eventStore = MemoryEventStore()
    )

    fun collect(logEventFlow: Flow<LogEvent>) {
        StackAnalyticsService.log("collect")
        logEventFlow.onEach { event -> addEvent(event) }
            .launchIn(mainScope)
    }

    /**
     * Cancels the pending report request and clears the guard, so the next add can start a report
     * again.
     */
    fun stop() {
        StackAnalyticsService.log("stop", null)
        reportJob?.cancel()
        reportJob = null
        reportInProgress.set(false)
    }

    private fun addEvent(logEvent: LogEvent) {
        StackAnalyticsService.log("add")
        // An event is kept only when its parsed level value is no higher than the configured
        // level's value.
        if (LogLevel.parse(logLevel).value >= LogLevel.parse(logEvent.logLevel).value) {
            val eventSession = mapOf(
                "key" to logEvent.key,
                "event" to logEvent.event,
                "message" to (logEvent.message ?: ""),
                "log_level" to logEvent.logLevel,
                "timestamp" to dataProvider.currentTimestamp(),
                "session_uuid" to dataProvider.sessionUuid(),
                "session_uptime_m" to dataProvider.sessionUptimeMinutes()
            )
            StackAnalyticsService.log("report")
            ioScope.launch {
                eventStore.add(SessionRecord(eventSession))
                // Only the coroutine that flips the flag from false to true checks whether to
                // send; events from other coroutines simply stay in the store.
                if (reportInProgress.compareAndSet(false, true)) {
                    try {
                        sendReportIfReady()
                    } catch (e: Throwable) {
                        // A failed check clears the flag so that a later add can try again.
                        reportInProgress.set(false)
                        StackAnalyticsService.log(e)
                    }
                }
            }
        }
    }

    private fun checkStorage() {
        StackAnalyticsService.log("check storage")
        // The stored events are checked only when the configured level parses to none.
        if (LogLevel.parse(logLevel) == LogLevel.none) ioScope.launch { eventStore.check() }
    }

    /**
     * Public, so the timer can be restarted; each call clears the flag until a new delay ends.
     */
    fun startReportDelayTimer() {
        StackAnalyticsService.log("start report delay timer")
        reportDelayPassed.set(false)
        mainScope.launch {
            delay(reportDelay)
            StackAnalyticsService.log("report delay timer is ready")
            reportDelayPassed.set(true)
        }
    }

    /*Будет происходить запрос, если соблюдены условия:
    * есть интернет,
    * количество событий в хранилище больше defaultReportSize,
    * таймер задержки отработал,
    * url не нулл и не пустой*/
    private fun sendReportIfReady() {
        // Store size is read once, only after the online check
        val storeSize by lazy(LazyThreadSafetyMode.NONE) { eventStore.size() }
        when {
            // The branches are checked in order, and the first one that fails gives the reason
            // that is logged.
            !dataProvider.isOnline() -> "stopping: worker offline."
            (0L..defaultReportSize).contains(storeSize) -> "stopping: store size not reached."
            !reportDelayPassed.get() -> "stopping: time hasn't passed."
            url.isNullOrEmpty() -> "stopping: url is null or empty."
            else -> {
                // Takes at most defaultReportSize events, so the logged report size can be smaller
                // than the store size.
                val sessionRecords = eventStore.takeEvents(defaultReportSize)
                StackAnalyticsService.log("report", "default report size: $defaultReportSize, report size: ${sessionRecords.size}, storeSize: $storeSize")
                // The job is kept so that stop can cancel it; the return skips the flag reset
                // below, so the guard stays set while the request runs.
                reportJob = ioScope.launch { EventRequest.sendReport(this@EventWorker, sessionRecords) }
                StackAnalyticsService.log("request")
                return
            }
        }.also { reason -> StackAnalyticsService.log("report", reason) }
        reportInProgress.compareAndSet(true, false)
    }
}
