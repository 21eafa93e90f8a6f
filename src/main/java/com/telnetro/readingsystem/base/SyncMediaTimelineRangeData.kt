package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * A `SyncMediaTimelineRange` represents a range in the synchronization timeline. It is defined by a start
 * `SyncMediaTimelinePosition` and an end `SyncMediaTimelinePosition`, indicating the range's temporal boundaries.
 */
data class SyncMediaTimelineRangeData(
    /**
     * The timeline position where the end of the range is located
     */
    public val end: SyncMediaTimelinePositionData,
    /**
     * The timeline position where the start of the range is located
     */
    public val start: SyncMediaTimelinePositionData

) {

    companion object {
        fun parse(objectNode: ObjectNode): SyncMediaTimelineRangeData {
            // No check is made that start precedes end, so a reversed range parses without error.
            val endNode = objectNode.get("end")
                ?: throw IOException("JsonParser: Property missing when parsing SyncMediaTimelineRangeData: 'end'")
            // Both endpoints must be JSON objects; a null or scalar node is rejected with
            // IOException before position parsing.
            val end = SyncMediaTimelinePositionData.parse(endNode as? ObjectNode ?: throw IOException("JsonParser: Expected an object when parsing SyncMediaTimelinePositionData. Actual: $endNode"))
            val startNode = objectNode.get("start")
                ?: throw IOException("JsonParser: Property missing when parsing SyncMediaTimelineRangeData: 'start'")
            val start = SyncMediaTimelinePositionData.parse(startNode as? ObjectNode ?: throw IOException("JsonParser: Expected an object when parsing SyncMediaTimelinePositionData. Actual: $startNode"))

            // Arguments follow the constructor order, end before start, which differs from the
            // usual start/end reading order; swapping them would invert the range silently.
            return SyncMediaTimelineRangeData(
               end,
               start,

            )
        }
    }

    /**
     * Fields are written as nested objects inside the caller's open object; the caller supplies
     * the outer writeStartObject and writeEndObject.
     */
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("end")
        generator.writeStartObject()
        this.end.serialize(generator)
        generator.writeEndObject()
        generator.writeFieldName("start")
        generator.writeStartObject()
        this.start.serialize(generator)
        generator.writeEndObject()
    }
}
