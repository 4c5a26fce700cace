/*
 * Returns the Adjust attribution wrapped in a Result, using the copy stored on disk through
 * Util.readObject when the SDK returns null.
 */
package com.appodeal.ads.services.adjust.util

import android.content.Context
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.Util

object AttributionReader {

    fun readAttribution(context: Context) = runCatching {
        // If both sources are null, this throws, and runCatching turns that into a failed Result.
        requireNotNull(
            Adjust.getAttribution() ?: Util.readObject(
                context,
                "AdjustAttribution",
                "Attribution",
                AdjustAttribution::class.java
            )
        )
    }
}
