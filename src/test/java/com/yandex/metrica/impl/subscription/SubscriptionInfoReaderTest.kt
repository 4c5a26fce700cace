/*
 * Gives Robolectric's subscription manager two active subscriptions and checks that
 * SubscriptionInfoReader.getActiveSubscriptions turns them into SubscriptionInfoData values in the
 * same order.
 */
package com.yandex.metrica.impl.subscription

import android.telephony.SubscriptionManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder

@RunWith(RobolectricTestRunner::class)
class SubscriptionInfoReaderTest {
    @Test
    fun listsTheActiveSubscriptions() {
        val context = RuntimeEnvironment.getApplication()
        shadowOf(context.getSystemService(SubscriptionManager::class.java)).setActiveSubscriptionInfoList(
            listOf(
                SubscriptionInfoBuilder.newBuilder().setId(1).setMcc("250").setMnc("01").setCarrierName("Carrier")
                    .setDataRoaming(SubscriptionManager.DATA_ROAMING_ENABLE).buildSubscriptionInfo(),
                SubscriptionInfoBuilder.newBuilder().setId(2).setMcc("310").setMnc("260")
                    .setDataRoaming(SubscriptionManager.DATA_ROAMING_DISABLE).buildSubscriptionInfo()
            )
        )
        // Each value holds MCC, MNC, roaming and carrier name in that order; the code strings
        // become numbers, so "01" gives 1, roaming enabled and disabled give true and false, and a
        // carrier name never set gives null.
        assertEquals(
            listOf(SubscriptionInfoData(250, 1, true, "Carrier"), SubscriptionInfoData(310, 260, false, null)),
            SubscriptionInfoReader.getActiveSubscriptions(context)
        )
    }
}
