// Stands in for Appodeal's stack analytics event service internals (SDK internal): the data provider,
// the event store (kept in memory), the stored record, the log levels and the report request.
package com.appodeal.ads.services.stack_analytics.event_service

import android.content.Context
import com.appodeal.ads.services.stack_analytics.StackAnalyticsService

interface EventDataProvider {
    fun currentTimestamp(): Long
    fun sessionUuid(): String
    fun sessionUptimeMinutes(): Long
    fun isOnline(): Boolean
}

data class SessionRecord(val values: Map<String, Any?>)

interface EventStore {
    fun initialize(context: Context, onInitialized: () -> Unit)
    fun add(record: SessionRecord)
    fun check()
    fun size(): Long
    fun takeEvents(count: Long): List<SessionRecord>
}

/** Keeps the events in memory, oldest first. */
class MemoryEventStore : EventStore {
    private val records = ArrayDeque<SessionRecord>()

    override fun initialize(context: Context, onInitialized: () -> Unit) = onInitialized()

    @Synchronized
    override fun add(record: SessionRecord) = records.addLast(record)

    /** Logging is off when the store is checked, so the events it holds are dropped. */
    @Synchronized
    override fun check() = records.clear()

    @Synchronized
    override fun size() = records.size.toLong()

    /** Takes out the oldest events, at most count of them. */
    @Synchronized
    override fun takeEvents(count: Long) = List(minOf(count, size()).toInt()) { records.removeFirst() }
}

@Suppress("EnumEntryName")
enum class LogLevel(val value: Int) {
    none(0), debug(1), verbose(2);

    companion object {
        fun parse(name: String?) = entries.firstOrNull { it.name.equals(name, ignoreCase = true) } ?: none
    }
}

/** The report server can't be had: the records are taken, nothing is sent, and the worker carries on. */
internal object EventRequest {
    fun sendReport(worker: EventWorker, records: List<SessionRecord>) {
        StackAnalyticsService.log("request", "${records.size} events taken, not sent")
        worker.stop()
        worker.startReportDelayTimer()
    }
}
