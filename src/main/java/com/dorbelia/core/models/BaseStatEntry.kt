/*
 * Describes one reading-statistics entry for a material and its duration in seconds, and exposes
 * it as a string-keyed map for storage.
 */
package com.dorbelia.core.models

open class BaseStatEntry(
    open val bbVersion: String? = null,
    open val deviceType: String? = null,
    open val durationSeconds: Long,
    open val materialId: String,
    open val dismissReadingStats: Boolean? = null

) {

    companion object {
        const val BB_VERSION = "bb_version"
        const val DEVICE_TYPE = "device_type"
        const val DISMISS_READING_STATS = "dismiss_reading_stats"
        const val DURATION_SECONDS = "duration_seconds"
        const val MATERIAL_ID = "material_id"
    }

    /**
     * bb_version and device_type are always present in the map, even when null, while
     * dismiss_reading_stats is added only when set. For example, 90 seconds on "m1" with no
     * dismiss flag gives four entries.
     */
    open val map: Map<String, Any?>
        get() =
        mapOf(
            BB_VERSION to bbVersion,
            DEVICE_TYPE to deviceType,
            DURATION_SECONDS to durationSeconds,
            MATERIAL_ID to materialId
        ).let { base ->
            if (dismissReadingStats != null)
                base + (DISMISS_READING_STATS to dismissReadingStats)
            else
                base
        }
}
