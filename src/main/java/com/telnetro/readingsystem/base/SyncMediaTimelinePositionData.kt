package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * A `SyncMediaTimelinePosition` represents a specific position in a timeline. It consists of a segment index and an
 * offset within that segment, indicating the precise point in the timeline that the position represents.
 */
data class SyncMediaTimelinePositionData(
    /**
     * The index of the sync segment
     */
    public val segmentIndex: Int,
    /**
     * The offset in milliseconds within the sync media segments
     */
    public val offsetWithinSegmentMs: Int

) {

    companion object {
        fun parse(objectNode: ObjectNode): SyncMediaTimelinePositionData {
            // A present but non-numeric value parses as 0 rather than failing, so a bad index
            // silently points at the first segment.
            val segmentIndex = objectNode.get("segmentIndex")?.asInt()
                ?: throw IOException("JsonParser: Property missing when parsing SyncMediaTimelinePositionData: 'segmentIndex'")
            val offsetWithinSegmentMs = objectNode.get("offsetWithinSegmentMs")?.asInt()
                ?: throw IOException("JsonParser: Property missing when parsing SyncMediaTimelinePositionData: 'offsetWithinSegmentMs'")

            // No range checks are made; negative values or an index past the segment list are
            // accepted as given.
            return SyncMediaTimelinePositionData(
               segmentIndex,
               offsetWithinSegmentMs,

            )
        }
    }

    /**
     * Emits bare fields without an enclosing object, so callers must call writeStartObject and
     * writeEndObject around it.
     */
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("segmentIndex")
        generator.writeNumber(this.segmentIndex)
        generator.writeFieldName("offsetWithinSegmentMs")
        generator.writeNumber(this.offsetWithinSegmentMs)
    }
}
