/*
 * Feeds flows of log events to an EventWorker built with level debug, a report size of 2 and a
 * 1000 ms delay, and watches its in-memory store: a verbose event is dropped, stored events pile
 * up until the delay has passed, and then a collect reports some of them out of the store.
 */
package com.appodeal.ads.services.stack_analytics.event_service

import android.os.Looper
import com.appodeal.ads.modules.common.internal.log.LogEvent
import java.time.Duration
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EventWorkerTest {
    private val online = object : EventDataProvider {
        override fun currentTimestamp() = 1L
        override fun sessionUuid() = "uuid"
        override fun sessionUptimeMinutes() = 0L
        override fun isOnline() = true
    }
    private val store = MemoryEventStore()

    private fun event(level: String) = LogEvent("key", "event", null, level)

    /**
     * Storing may finish after collect returns, so the size is polled every 10 ms for up to five
     * seconds.
     */
    private fun awaitStoreSize(size: Long) {
        val deadline = System.nanoTime() + 5_000_000_000
        while (store.size() != size && System.nanoTime() < deadline) Thread.sleep(10)
        assertEquals(size, store.size())
    }

    @Test
    fun storesEventsUpToItsLevelAndReportsOnlyWhenReady() {
        val worker = EventWorker(RuntimeEnvironment.getApplication(), online, "https://reports", 2, 1000, "debug", store)
        val looper = shadowOf(Looper.getMainLooper())

        worker.collect(flowOf(event("debug"), event("verbose")))
        looper.idle()
        awaitStoreSize(1)

        // Above the report size, but the delay has not passed yet.
        worker.collect(flowOf(event("debug"), event("debug")))
        looper.idle()
        awaitStoreSize(3)

        looper.idleFor(Duration.ofMillis(1000))
        worker.collect(flowOf(event("debug")))
        looper.idle()
        // Past the delay, 3 stored plus 1 new makes 4, and the report takes 2 out, leaving 2.
        awaitStoreSize(2)
    }
}
