/*
 * Carries the engine event for a change in a sync-media segment's duration, recording the
 * segment's index together with its old and new durations in milliseconds, and converts it to and
 * from JSON. The constructor passes the shared event fields to SyncMediaEngineEventData and keeps
 * the three extra ones. serialize writes the base fields first and then these three, and leaves
 * the enclosing object to the caller. parse reads all seven properties by name and rebuilds the
 * event through the same constructor.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

import java.io.IOException

class SyncMediaSegmentDurationChangedEngineEventData: SyncMediaEngineEventData {
    val newDurationMs: Int
    val oldDurationMs: Int
    val segmentIndex: Int

    /**
     * newDurationMs, oldDurationMs and segmentIndex are all positional Int parameters, so a call
     * that swaps two of them still compiles and silently mislabels the values.
     */
    constructor(objectType: EngineEventDataObjectType = EngineEventDataObjectType.SYNC_MEDIA_SEGMENT_DURATION_CHANGED_EVENT, type: EngineEventDataType, approximateElapsedTimeMs: Int, syncMediaTimelinePosition: SyncMediaTimelinePositionData, newDurationMs: Int, oldDurationMs: Int, segmentIndex: Int):
        super(objectType, type, approximateElapsedTimeMs, syncMediaTimelinePosition){
        this.newDurationMs = newDurationMs;this.oldDurationMs = oldDurationMs;this.segmentIndex = segmentIndex;
        
    }

    /**
     * For newDurationMs 4200, oldDurationMs 3000 and segmentIndex 2, this appends
     * "newDurationMs":4200,"oldDurationMs":3000,"segmentIndex":2 after the superclass fields.
     */
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
        generator.writeFieldName("newDurationMs")
        generator.writeNumber(newDurationMs)
        generator.writeFieldName("oldDurationMs")
        generator.writeNumber(oldDurationMs)
        generator.writeFieldName("segmentIndex")
        generator.writeNumber(segmentIndex)
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): SyncMediaSegmentDurationChangedEngineEventData {
            // A missing objectType defaults to the duration-changed kind. Every other property
            // below is required, and its absence throws IOException.
            val objectType: EngineEventDataObjectType = node.get("objectType").let { n -> if (n == null) EngineEventDataObjectType.SYNC_MEDIA_SEGMENT_DURATION_CHANGED_EVENT else EngineEventDataObjectType.parse(n) }
            val type: EngineEventDataType = node.get("type")?.let { EngineEventDataType.parse(it) } ?: throw IOException("JsonParser: Property missing when parsing SyncMediaSegmentDurationChangedEngineEventData: 'type'")
            val approximateElapsedTimeMs: Int = node.get("approximateElapsedTimeMs")?.asInt() ?: throw IOException("JsonParser: Property missing when parsing SyncMediaSegmentDurationChangedEngineEventData: 'approximateElapsedTimeMs'")
            val syncMediaTimelinePosition: SyncMediaTimelinePositionData = node.get("syncMediaTimelinePosition")?.let { positionNode -> if (!(positionNode is ObjectNode)) throw IOException("JsonParser: Expected an object when parsing SyncMediaTimelinePositionData. Actual: " + positionNode) else SyncMediaTimelinePositionData.parse(positionNode) } ?: throw IOException("JsonParser: Property missing when parsing SyncMediaSegmentDurationChangedEngineEventData: 'syncMediaTimelinePosition'")
            val newDurationMs: Int = node.get("newDurationMs")?.asInt() ?: throw IOException("JsonParser: Property missing when parsing SyncMediaSegmentDurationChangedEngineEventData: 'newDurationMs'")
            val oldDurationMs: Int = node.get("oldDurationMs")?.asInt() ?: throw IOException("JsonParser: Property missing when parsing SyncMediaSegmentDurationChangedEngineEventData: 'oldDurationMs'")
            val segmentIndex: Int = node.get("segmentIndex")?.asInt() ?: throw IOException("JsonParser: Property missing when parsing SyncMediaSegmentDurationChangedEngineEventData: 'segmentIndex'")
            // The arguments follow the constructor's parameter order exactly.
            return SyncMediaSegmentDurationChangedEngineEventData(objectType, type, approximateElapsedTimeMs, syncMediaTimelinePosition, newDurationMs, oldDurationMs, segmentIndex)
        }
    }

}
