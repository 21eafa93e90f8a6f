package com.dorbelia.core.models

import com.google.firebase.Timestamp

/**
 * Time defaults to the moment of construction, so entries built without it get distinct
 * timestamps.
 */
data class PaperStatEntry(
    val startPage: Int?,
    val endPage: Int?,
    val type: PaperStatsEntryType = PaperStatsEntryType.Normal,
    val time: Timestamp = Timestamp.now(),
    override val bbVersion: String? = null,
    override val deviceType: String? = null,
    override val durationSeconds: Long,
    override val materialId: String,
) : BaseStatEntry(bbVersion = bbVersion, deviceType = deviceType, durationSeconds = durationSeconds, materialId = materialId) {
    override val map: Map<String, Any?> get() {
        // Keys from super.map are overwritten by these when names collide, since Map plus
        // keeps the right-hand value.
        return super.map + mapOf(
            "start_page" to this.startPage,
            "end_page" to this.endPage,
            "type" to this.type.value,
            "time" to this.time
        )
    }
}
