/*
 * One day's reading statistics: seconds read, words read and tts seconds.
 */
package com.dorbelia.core.models

import app.downloads.toInt

data class DigitalStatsDayEntry(
    val secondsRead: Int = 0,
    val wordsRead: Int = 0,
    val ttsSeconds: Int = 0
) {
    companion object {
        /**
         * A null map or a missing key gives 0, and so does a toInt conversion that yields null.
         */
        fun fromMap(data: Map<String, Any?>?): DigitalStatsDayEntry {
            return DigitalStatsDayEntry(
                secondsRead = data?.get("seconds_read").toInt() ?: 0,
                wordsRead = data?.get("words_read").toInt() ?: 0,
                ttsSeconds = data?.get("tts_seconds").toInt() ?: 0
            )
        }
    }
}
