/*
 * Holds one day's listening totals read from a nullable map; a null map, or a value that the
 * imported toInt turns into null, gives 0.
 */
package com.dorbelia.core.models

import app.downloads.toInt

data class AudioStatsDayEntry(
    val durationSeconds: Int = 0,
    val listenAndReadSeconds: Int = 0
) {
    companion object {
        fun fromMap(data: Map<String, Any?>?): AudioStatsDayEntry {
            return AudioStatsDayEntry(
                data?.get("duration_seconds").toInt() ?: 0,
                data?.get("listen_and_read_seconds").toInt() ?: 0
            )
        }
    }
}
