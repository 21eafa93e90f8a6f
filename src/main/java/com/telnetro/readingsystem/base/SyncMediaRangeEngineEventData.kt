/*
 * Carries a sync media engine event about one playback range, plus an optional reason the range
 * was removed, and moves it to and from JSON with Jackson. serialize lets the base class write the
 * shared event fields first, then appends this class's own fields. It writes only fields and never
 * opens or closes the surrounding object, so the caller must do that. parse reads the same field
 * names from a tree node, fills in a default or throws IOException where a field is missing, and
 * feeds the results to the constructor.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

import java.io.IOException

/**
 * Engine event data for a sync media playback range, with the reason when the range was removed.
 */
class SyncMediaRangeEngineEventData(
    objectType: EngineEventDataObjectType = EngineEventDataObjectType.SYNC_MEDIA_RANGE_ENGINE_EVENT,
    type: EngineEventDataType,
    approximateElapsedTimeMs: Int,
    syncMediaTimelinePosition: SyncMediaTimelinePositionData,
    val playbackRange: SyncMediaPlaybackRangeData,
    val reason: SyncMediaRangePlaybackRemoveReason? = null
) : SyncMediaEngineEventData(objectType, type, approximateElapsedTimeMs, syncMediaTimelinePosition) {

    override fun serialize(generator: JsonGenerator) {
        // Base fields come first, so this must run before the range fields are added.
        super.serialize(generator)
        generator.writeFieldName("playbackRange")
        // playbackRange.serialize writes only fields, so the braces around the nested range are
        // opened and closed here.
        generator.writeStartObject()
        playbackRange.serialize(generator)
        generator.writeEndObject()
        // When reason is null the field is left out entirely, and parse then reads it back as
        // null.
        reason?.let {
            generator.writeFieldName("reason")
            it.serialize(generator)
        }
    }

    companion object {
        fun parse(node: ObjectNode): SyncMediaRangeEngineEventData {
            // A missing objectType falls back to SYNC_MEDIA_RANGE_ENGINE_EVENT instead of failing.
            val objectType = node.get("objectType")?.let { EngineEventDataObjectType.parse(it) } ?: EngineEventDataObjectType.SYNC_MEDIA_RANGE_ENGINE_EVENT
            val type = node.get("type")?.let { EngineEventDataType.parse(it) } ?: throw IOException("JsonParser: Property missing when parsing SyncMediaRangeEngineEventData: 'type'")
            // A present but non-numeric value is not rejected, because Jackson's asInt gives 0 for
            // it.
            val approximateElapsedTimeMs = node.get("approximateElapsedTimeMs")?.asInt() ?: throw IOException("JsonParser: Property missing when parsing SyncMediaRangeEngineEventData: 'approximateElapsedTimeMs'")
            // An explicit JSON null is a node that is not an ObjectNode, so it throws "Expected an
            // object" instead of "Property missing".
            val syncMediaTimelinePosition = node.get("syncMediaTimelinePosition")?.let { if (it is ObjectNode) { SyncMediaTimelinePositionData.parse(it) } else { throw IOException("JsonParser: Expected an object when parsing SyncMediaTimelinePositionData. Actual: $it") } } ?: throw IOException("JsonParser: Property missing when parsing SyncMediaRangeEngineEventData: 'syncMediaTimelinePosition'")
            val playbackRange = node.get("playbackRange")?.let { if (it is ObjectNode) { SyncMediaPlaybackRangeData.parse(it) } else { throw IOException("JsonParser: Expected an object when parsing SyncMediaPlaybackRangeData. Actual: $it") } } ?: throw IOException("JsonParser: Property missing when parsing SyncMediaRangeEngineEventData: 'playbackRange'")
            val reason = node.get("reason")?.let { SyncMediaRangePlaybackRemoveReason.parse(it) }
            return SyncMediaRangeEngineEventData(objectType, type, approximateElapsedTimeMs, syncMediaTimelinePosition, playbackRange, reason)
        }
    }
}
