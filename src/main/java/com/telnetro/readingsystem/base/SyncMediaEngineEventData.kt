/*
 * Carries a sync media engine event, adding the player's approximate elapsed milliseconds and a
 * timeline position to the base engine event data, and converts it to and from Jackson JSON.
 * serialize appends fields to an object the caller has already opened: base fields first, then the
 * position nested inside its own object braces. The companion parse rebuilds an instance from an
 * ObjectNode, defaulting objectType when absent and throwing IOException for any other missing
 * property.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/// :nodoc:
open class SyncMediaEngineEventData(
    objectType: EngineEventDataObjectType = EngineEventDataObjectType.SYNC_MEDIA_ENGINE_EVENT, 
    type: EngineEventDataType, 
    
    /// Approximate number of elapsed milliseconds in the player.
    val approximateElapsedTimeMs: Int, 
    
    /// Position in the sync media timeline
    val syncMediaTimelinePosition: SyncMediaTimelinePositionData
) : EngineEventData(objectType, type) {
    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
        // Base fields come first, with no writeStartObject here, so the enclosing object must
        // already be open, just as this method opens one below for the position.
        super.serialize(generator)
        
        generator.writeFieldName("approximateElapsedTimeMs")
        generator.writeNumber(approximateElapsedTimeMs)
        
        generator.writeFieldName("syncMediaTimelinePosition")
        // The position's serialize writes only bare fields, so the braces around them are supplied
        // here.
        generator.writeStartObject()
        syncMediaTimelinePosition.serialize(generator)
        generator.writeEndObject()
    }
    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): SyncMediaEngineEventData {
            // An absent objectType falls back to SYNC_MEDIA_ENGINE_EVENT, so input carrying only
            // type, elapsed time and position still parses.
            val objectTypeValue = when (val objectType = node.get("objectType")) {
                null -> EngineEventDataObjectType.SYNC_MEDIA_ENGINE_EVENT
                else -> {
                    EngineEventDataObjectType.parse(objectType)
                }
            }
            val typeValue = when (val type = node.get("type")) {
                null -> throw IOException("JsonParser: Property missing when parsing SyncMediaEngineEventData: 'type'")
                else -> {
                    EngineEventDataType.parse(type)
                }
            }
            val approximateElapsedTimeMsValue = when (val approximateElapsedTimeMs = node.get("approximateElapsedTimeMs")) {
                null -> throw IOException("JsonParser: Property missing when parsing SyncMediaEngineEventData: 'approximateElapsedTimeMs'")
                else -> {
                    // Jackson's asInt turns numeric text such as "1500" into 1500 and non-numeric
                    // text into 0, so only a missing key raises an error.
                    approximateElapsedTimeMs.asInt()
                }
            }
            val syncMediaTimelinePositionValue = when (val syncMediaTimelinePosition = node.get("syncMediaTimelinePosition")) {
                null -> throw IOException("JsonParser: Property missing when parsing SyncMediaEngineEventData: 'syncMediaTimelinePosition'")
                else -> {
                    // A present but non-object value, including an explicit JSON null, is rejected
                    // rather than treated as absent.
                    when (syncMediaTimelinePosition) {
                        is ObjectNode -> {
                            SyncMediaTimelinePositionData.parse(syncMediaTimelinePosition)
                        }
                        else -> throw IOException("JsonParser: Expected an object when parsing SyncMediaTimelinePositionData. Actual: $syncMediaTimelinePosition")
                    }
                }
            }
            return SyncMediaEngineEventData(
                objectType = objectTypeValue, 
                type = typeValue, 
                approximateElapsedTimeMs = approximateElapsedTimeMsValue, 
                syncMediaTimelinePosition = syncMediaTimelinePositionValue
            )
        }
    }
}
