/*
 * Models the sync-media segment-active engine event: the index of a segment and the list of
 * targets tied to it, read from and written to JSON with Jackson. serialize writes the base event
 * fields through the superclass and then this class's two fields. It never opens or closes the
 * enclosing object, so the caller must do that. parse reads the same names back from an ObjectNode
 * and hands each target element to SyncMediaSegmentTargetData.parse.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

import java.io.IOException

class SyncMediaSegmentActiveEngineEventData: SyncMediaEngineEventData {
    val segmentIndex: Int
    val targets: List<SyncMediaSegmentTargetData>

    /**
     * objectType defaults to the segment-active kind, so callers normally pass only the other five
     * values; the first four of those go to the superclass.
     */
    constructor(objectType: EngineEventDataObjectType = EngineEventDataObjectType.SYNC_MEDIA_SEGMENT_ACTIVE_ENGINE_EVENT, type: EngineEventDataType, approximateElapsedTimeMs: Int, syncMediaTimelinePosition: SyncMediaTimelinePositionData, segmentIndex: Int, targets: List<SyncMediaSegmentTargetData>):
        super(objectType, type, approximateElapsedTimeMs, syncMediaTimelinePosition){
        this.segmentIndex = segmentIndex;this.targets = targets;
        
    }

    /**
     * Base fields are written first. Each target is wrapped in its own start and end object here
     * because the target's serialize writes bare fields.
     */
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
        generator.writeFieldName("segmentIndex")
        generator.writeNumber(segmentIndex)
        generator.writeFieldName("targets")
        generator.writeStartArray()
        for (data in targets) {
            generator.writeStartObject()
            data.serialize(generator)
            generator.writeEndObject()
        }
        generator.writeEndArray()
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): SyncMediaSegmentActiveEngineEventData {
            // This uses let rather than ?.let, so a missing objectType falls back to the
            // segment-active kind instead of failing. Every other property below throws
            // IOException when it is absent.
            val objectType: EngineEventDataObjectType = node.get("objectType").let { n -> if (n == null) EngineEventDataObjectType.SYNC_MEDIA_SEGMENT_ACTIVE_ENGINE_EVENT else EngineEventDataObjectType.parse(n) }
            val type: EngineEventDataType = node.get("type")?.let { EngineEventDataType.parse(it) } ?: throw IOException("JsonParser: Property missing when parsing SyncMediaSegmentActiveEngineEventData: 'type'")
            val approximateElapsedTimeMs: Int = node.get("approximateElapsedTimeMs")?.asInt() ?: throw IOException("JsonParser: Property missing when parsing SyncMediaSegmentActiveEngineEventData: 'approximateElapsedTimeMs'")
            val syncMediaTimelinePosition: SyncMediaTimelinePositionData = node.get("syncMediaTimelinePosition")?.let { positionNode -> if (!(positionNode is ObjectNode)) throw IOException("JsonParser: Expected an object when parsing SyncMediaTimelinePositionData. Actual: " + positionNode) else SyncMediaTimelinePositionData.parse(positionNode) } ?: throw IOException("JsonParser: Property missing when parsing SyncMediaSegmentActiveEngineEventData: 'syncMediaTimelinePosition'")
            // asInt does not check the type: Jackson returns 0 for a value it cannot read as a
            // number, so "segmentIndex": "x" parses as 0.
            val segmentIndex: Int = node.get("segmentIndex")?.asInt() ?: throw IOException("JsonParser: Property missing when parsing SyncMediaSegmentActiveEngineEventData: 'segmentIndex'")
            // This maps over the node's children, so an empty array gives an empty list; one
            // non-object element aborts the whole parse.
            val targets: List<SyncMediaSegmentTargetData> = (node.get("targets") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaSegmentActiveEngineEventData: 'targets'")).let { nodes -> nodes.map { n -> if (!(n is ObjectNode)) throw IOException("JsonParser: Expected an object when parsing SyncMediaSegmentTargetData. Actual: " + n) else SyncMediaSegmentTargetData.parse(n) } }
            return SyncMediaSegmentActiveEngineEventData(objectType, type, approximateElapsedTimeMs, syncMediaTimelinePosition, segmentIndex, targets)
        }
    }

}
