/*
 * Writes a session info's fields into a JSON builder under fixed keys.
 */
package com.appodeal.ads.utils.session

import com.appodeal.ads.ext.JsonObjectBuilder

class SessionInfoJsonBuilder(private val sessionInfo: SessionInfo) :
    (JsonObjectBuilder) -> Unit {

    override fun invoke(builder: JsonObjectBuilder) {
        sessionInfo.run {
            builder.hasValue("session_uuid", uuid)
            builder.hasValue("session_id", id)
            builder.hasValue("session_uptime", uptime)
            // The _m keys take uptimeMillis and startTimestampMillis, next to the plain uptime and
            // startTimestamp values.
            builder.hasValue("session_uptime_m", uptimeMillis)
            builder.hasValue("session_start_ts", startTimestamp)
            builder.hasValue("session_start_ts_m", startTimestampMillis)
        }
    }
}
