// Stands in for Appodeal's session records (SDK internal): a session's record, uptime and info.
package com.appodeal.ads.utils.session

/** startTimestamp in milliseconds. */
data class SessionRecord(val id: Long, val uuid: String, val startTimestamp: Long)

/** uptime in milliseconds. */
data class UptimeRecord(val sessionId: Long, val uptime: Long)

data class SessionInfo(
    val uuid: String,
    val id: Long,
    val uptime: Long,
    val uptimeMillis: Long,
    val startTimestamp: Long,
    val startTimestampMillis: Long
) {
    companion object {
        private val EMPTY = SessionInfo("", 0, 0, 0, 0, 0)

        fun empty() = EMPTY
    }
}

data class Session(val sessionRecord: SessionRecord, val uptimeRecord: UptimeRecord) {
    val sessionInfo
        get() = SessionInfo(
            sessionRecord.uuid, sessionRecord.id, uptimeRecord.uptime / 1000, uptimeRecord.uptime,
            sessionRecord.startTimestamp / 1000, sessionRecord.startTimestamp
        )
}
