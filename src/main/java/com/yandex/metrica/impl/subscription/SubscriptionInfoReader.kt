/*
 * Reads the device's active SIM subscriptions from the telephony subscription service and turns
 * each one into a SubscriptionInfoData holding MCC, MNC, a data-roaming flag and the carrier name.
 */
package com.yandex.metrica.impl.subscription

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.telephony.SubscriptionManager
import com.yandex.metrica.DoNotInline

/**
 * TargetApi only silences lint for API 23 calls and adds no runtime version check.
 */
@TargetApi(Build.VERSION_CODES.M)
@DoNotInline
object SubscriptionInfoReader {
    /**
     * A null from the service access becomes an empty list, so callers never get null; on API 29
     * and up, MCC and MNC come from SubscriptionInfoApi29.
     */
    @JvmStatic
    fun getActiveSubscriptions(context: Context): List<SubscriptionInfoData> =
        (AndroidUtils.accessSystemServiceSafely(
            { subscriptionManager: SubscriptionManager -> subscriptionManager.activeSubscriptionInfoList },
            context,
            "telephony_subscription_service",
            "getting active subcription info list",
            "SubscriptionManager"
        ) ?: emptyList())
            .map {
                // From API 29 the integer MCC/MNC getters are deprecated
                SubscriptionInfoData(
                    if (AndroidUtils.isApiAchieved(Build.VERSION_CODES.Q)) SubscriptionInfoApi29.getMcc(it) else it.mcc,
                    if (AndroidUtils.isApiAchieved(Build.VERSION_CODES.Q)) SubscriptionInfoApi29.getMnc(it) else it.mnc,
                    it.dataRoaming == SubscriptionManager.DATA_ROAMING_ENABLE,
                    it.carrierName?.toString()
                )
            }
}
