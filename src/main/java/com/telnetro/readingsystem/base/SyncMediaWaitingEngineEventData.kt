/*
 * Models an engine event reporting that sync-media playback is waiting, and converts it to and
 * from Jackson JSON. The four base fields pass unchanged to SyncMediaEngineEventData. Two added
 * flags tell whether the wait is on media object renderers, on reader view synchronization, or on
 * both. serialize has the superclass write the base fields first and then appends the flags. parse
 * reads all six properties from one flat object.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * objectType defaults to SYNC_MEDIA_WAITING_ENGINE_EVENT both here and in parse, so it can be left
 * out when constructing or when the JSON lacks it.
 */
class SyncMediaWaitingEngineEventData(
    objectType: EngineEventDataObjectType = EngineEventDataObjectType.SYNC_MEDIA_WAITING_ENGINE_EVENT,
    type: EngineEventDataType,
    approximateElapsedTimeMs: Int,
    syncMediaTimelinePosition: SyncMediaTimelinePositionData,
    /**
     * Whether the engine is waiting for media object renderers.
     */
    val waitingForMediaObjectRenderers: Boolean,
    /**
     * Whether the engine is waiting for synchronization with the reader view.
     */
    val waitingForReaderViewSynchronization: Boolean
) : SyncMediaEngineEventData(
    objectType = objectType,
    type = type,
    approximateElapsedTimeMs = approximateElapsedTimeMs,
    syncMediaTimelinePosition = syncMediaTimelinePosition
) {
    
    /**
     * Writes no object brackets, so the caller must have opened the object; the base fields come
     * first in the same field list.
     */
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
        generator.writeFieldName("waitingForMediaObjectRenderers")
        generator.writeBoolean(waitingForMediaObjectRenderers)
        generator.writeFieldName("waitingForReaderViewSynchronization")
        generator.writeBoolean(waitingForReaderViewSynchronization)
    }
    
    companion object {
        fun parse(node: ObjectNode): SyncMediaWaitingEngineEventData {
            // Only objectType is optional, and every other missing property throws IOException.
            // Present values are coerced by Jackson's as-methods, so a flag given as the string
            // "yes" parses to false instead of failing.
            return SyncMediaWaitingEngineEventData(
                objectType = node.get("objectType")?.let{ EngineEventDataObjectType.parse(it) } ?: EngineEventDataObjectType.SYNC_MEDIA_WAITING_ENGINE_EVENT,
                type = EngineEventDataType.parse(node.get("type") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaWaitingEngineEventData: 'type'")),
                approximateElapsedTimeMs = (node.get("approximateElapsedTimeMs") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaWaitingEngineEventData: 'approximateElapsedTimeMs'")).asInt(),
                syncMediaTimelinePosition = run {
                    val subNode = node.get("syncMediaTimelinePosition") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaWaitingEngineEventData: 'syncMediaTimelinePosition'")
                    when (subNode) {
                        is ObjectNode -> SyncMediaTimelinePositionData.parse(subNode)
                        else -> throw IOException("JsonParser: Expected an object when parsing SyncMediaTimelinePositionData. Actual: $subNode")
                    }
                },
                waitingForMediaObjectRenderers = (node.get("waitingForMediaObjectRenderers") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaWaitingEngineEventData: 'waitingForMediaObjectRenderers'")).asBoolean(),
                waitingForReaderViewSynchronization = (node.get("waitingForReaderViewSynchronization") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaWaitingEngineEventData: 'waitingForReaderViewSynchronization'")).asBoolean(),
            )
        }
    }
}
