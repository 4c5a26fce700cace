// Stands in for Appodeal's session storage and interactor (SDK internal): records kept in the storage by session id.
package com.appodeal.ads.utils.session

import com.appodeal.ads.storage.StorageImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class SessionStorage(private val storage: StorageImpl) {
    fun save(record: SessionRecord) = storage.put("session_record_${record.id}", record)

    fun save(record: UptimeRecord) = storage.put("session_uptime_${record.sessionId}", record)

    fun save(info: SessionInfo) = storage.put("session_info_${info.id}", info)

    /** The stored session with this id, null while none is stored. */
    fun flowFor(id: Long): Flow<Session?> = storage.values.map { values ->
        (values["session_record_$id"] as SessionRecord?)?.let {
            Session(it, values["session_uptime_$id"] as UptimeRecord? ?: UptimeRecord(id, 0))
        }
    }.distinctUntilChanged()
}

class SessionsInteractorImpl(val storage: SessionStorage) {
    fun flowFor(id: Long): Flow<Session?> = storage.flowFor(id)
}
