/*
 * Records the statistics for one ebook reading session and adds its ebook fields to the base
 * entry's map under snake_case keys. time defaults to the moment the entry is created.
 */
package com.dorbelia.core.models

import com.google.firebase.Timestamp

data class EbookStatEntry(
    val loanId: String,
    val bookFormat: String,
    val pageCount: Int,
    val time: Timestamp = Timestamp.now(),
    val wordsPerMinute: Int,
    val wordsRead: Int,
    val ttsSeconds: Int? = null,
    override val bbVersion: String? = null,
    override val deviceType: String? = null,
    override val durationSeconds: Long,
    override val materialId: String,
    override val dismissReadingStats: Boolean? = null
) : BaseStatEntry(
    bbVersion,
    deviceType,
    durationSeconds,
    materialId
) {

    /**
     * Null values such as an absent ttsSeconds stay in the map. On a key clash these entries
     * replace the base map's, because the right side of + wins.
     */
    override val map: Map<String, Any?>
        get() = super.map + mapOf(
            "loan_id" to loanId,
            "book_format" to bookFormat,
            "page_count" to pageCount,
            "time" to time,
            "words_per_minute" to wordsPerMinute,
            "words_read" to wordsRead,
            "tts_seconds" to ttsSeconds,
        )

}
