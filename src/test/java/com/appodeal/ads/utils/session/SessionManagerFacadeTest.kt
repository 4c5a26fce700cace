/*
 * Walks the session facade through start, tracking, stop and reset. Starting emits a session whose
 * record id matches sessionIdFlow; three seconds of main-looper time then stop as 3000 ms of
 * uptime in both the field and its flow; reset clears the session and zeroes the uptime and the
 * id.
 */
package com.appodeal.ads.utils.session

import android.os.Looper
import java.time.Duration
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SessionManagerFacadeTest {
    @Test
    fun startsTracksAndResetsASession() {
        SessionManagerFacade.startTracking()
        // Waits up to five seconds for the first non-null session, since it may arrive after
        // startTracking returns.
        val session = runBlocking { withTimeout(5000) { SessionManagerFacade.sessionFlow.filterNotNull().first() } }
        assertEquals(SessionManagerFacade.sessionIdFlow.value, session.sessionRecord.id)
        assertEquals(session, SessionManagerFacade.currentSession())

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        SessionManagerFacade.stopTracking()
        assertEquals(3000L, SessionManagerFacade.sessionUptime)
        assertEquals(3000L, SessionManagerFacade.sessionUptimeFlow.value)

        SessionManagerFacade.resetSession()
        assertNull(SessionManagerFacade.currentSession())
        assertEquals(0L, SessionManagerFacade.sessionUptime)
        assertEquals(0L, SessionManagerFacade.sessionIdFlow.value)
    }
}
