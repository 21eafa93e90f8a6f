/*
 * Records one audiobook listening event and, through map, flattens it into snake_case keys added
 * on top of the map from BaseStatEntry, with listenAndRead contributing its own map or null.
 */
package com.dorbelia.core.models

import com.google.firebase.Timestamp

/**
 * eventPostingTime defaults to the moment the entry is constructed, not the moment map is read.
 */
data class AudiobookStatEntry(
    val loanId: String,
    val eventAudioStartTimeTick: Int,
    val eventAudioEndTimeTick: Long,
    val eventPostingTime: Timestamp = Timestamp.now(),
    val eventStartTime: Timestamp,
    val speedRate: Float,
    val listenAndRead: ListenAndRead? = null,
    override val bbVersion: String? = null,
    override val deviceType: String? = null,
    override val durationSeconds: Long,
    override val materialId: String,
    override val dismissReadingStats: Boolean? = null
) : BaseStatEntry(bbVersion, deviceType, durationSeconds, materialId) {

    override val map: Map<String, Any?> get() {
        val base = super.map
        // Map plus keeps right-hand values, so these keys replace any same-named keys from the
        // base map.
        return base + mapOf(
            "loan_id" to loanId,
            "event_audio_start_time_tick" to eventAudioStartTimeTick,
            "event_audio_end_time_tick" to eventAudioEndTimeTick,
            "event_posting_time" to eventPostingTime,
            "event_start_time" to eventStartTime,
            "speed_rate" to speedRate,
            "listen_and_read" to listenAndRead?.map
        )
    }
}
