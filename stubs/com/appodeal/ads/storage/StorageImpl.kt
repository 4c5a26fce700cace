// Stands in for Appodeal's key-value storage (SDK internal): keeps the values in memory.
package com.appodeal.ads.storage

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

object StorageImpl {
    private val state = MutableStateFlow<Map<String, Any>>(emptyMap())
    val values: StateFlow<Map<String, Any>> get() = state

    fun put(key: String, value: Any) = state.update { it + (key to value) }
}
