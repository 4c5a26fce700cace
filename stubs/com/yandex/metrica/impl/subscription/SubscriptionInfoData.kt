// Stands in for Yandex Metrica's subscription info record (SDK internal).
package com.yandex.metrica.impl.subscription

data class SubscriptionInfoData(
    val mcc: Int?,
    val mnc: Int?,
    val dataRoaming: Boolean,
    val carrierName: String?
)
