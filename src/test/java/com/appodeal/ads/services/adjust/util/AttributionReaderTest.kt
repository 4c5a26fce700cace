/*
 * Checks AttributionReader.readAttribution: with nothing stored it gives a failed Result, and
 * after an attribution is written with Adjust's Util.writeObject it gives back an equal one.
 */
package com.appodeal.ads.services.adjust.util

import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.Util
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AttributionReaderTest {
    @Test
    fun fallsBackToTheStoredAttribution() {
        val context = RuntimeEnvironment.getApplication()
        assertTrue(AttributionReader.readAttribution(context).isFailure)

        val stored = AdjustAttribution().apply { trackerToken = "abc123"; network = "Organic" }
        // The reader must look up this file name and object name.
        Util.writeObject(stored, context, "AdjustAttribution", "Attribution")
        assertEquals(stored, AttributionReader.readAttribution(context).getOrThrow())
    }
}
