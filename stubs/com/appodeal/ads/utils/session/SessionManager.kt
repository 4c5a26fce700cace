// Stands in for Appodeal's session manager interface (SDK internal).
package com.appodeal.ads.utils.session

import com.appodeal.ads.modules.common.internal.context.ActivityProvider
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONObject

interface SessionManager {
    suspend fun saveSession()
    val sessionFlow: StateFlow<Session?>
    val sessionIdFlow: StateFlow<Long>
    fun resetTracker()
    fun currentSession(): Session?
    val sessionUptime: Long
    val sessionUptimeFlow: StateFlow<Long>
    fun startTracking()
    fun stopTracking()
    fun addLifecycleCallback(lifecycleCallback: ActivityProvider.LifecycleCallback)
    fun updateFromJson(jsonObject: JSONObject)
}
