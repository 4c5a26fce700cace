// Stands in for Appodeal's log event (SDK internal).
package com.appodeal.ads.modules.common.internal.log

data class LogEvent(val key: String, val event: String, val message: String?, val logLevel: String)
