// Stands in for Yandex Metrica's API 29 subscription getters (SDK internal): MCC and MNC read from their strings.
package com.yandex.metrica.impl.subscription

import android.annotation.TargetApi
import android.os.Build
import android.telephony.SubscriptionInfo

@TargetApi(Build.VERSION_CODES.Q)
object SubscriptionInfoApi29 {
    fun getMcc(info: SubscriptionInfo): Int? = info.mccString?.toIntOrNull()

    fun getMnc(info: SubscriptionInfo): Int? = info.mncString?.toIntOrNull()
}
