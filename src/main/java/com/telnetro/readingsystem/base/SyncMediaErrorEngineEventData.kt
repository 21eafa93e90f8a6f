/*
 * Extends the sync media engine event with details of a player error and converts it to and from
 * Jackson JSON. serialize chains through the parent class, so the base event fields and the
 * timeline position are written before the error fields, all inside an object the caller opened.
 * parse does not reuse the parent's parse, which builds the parent type; it reads the inherited
 * properties itself, with its own objectType default, and then the error properties. Every
 * property except objectType is required to be present.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/// :nodoc:
class SyncMediaErrorEngineEventData(
    objectType: EngineEventDataObjectType = EngineEventDataObjectType.SYNC_MEDIA_ERROR_ENGINE_EVENT, 
    type: EngineEventDataType, 
    approximateElapsedTimeMs: Int, 
    syncMediaTimelinePosition: SyncMediaTimelinePositionData, 
    
    val error: String, 
    
    val errorMessage: String?, 
    
    val errorType: SyncMediaPlayerErrorType, 
    
    val paused: Boolean, 
    
    val segmentIndex: Int
) : SyncMediaEngineEventData(objectType, type, approximateElapsedTimeMs, syncMediaTimelinePosition) {
    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
        // Writes the inherited fields, including the nested timeline position, through the parent
        // chain before any error field.
        super.serialize(generator)
        
        generator.writeFieldName("error")
        generator.writeString(error)
        
        
        // The errorMessage key is written even when the message is null, as a JSON null, because
        // parse requires the key to exist; without it the output could not be read back by parse.
        errorMessage?.let {
            generator.writeFieldName("errorMessage")
            generator.writeString(it)
        }
        ?: run { 
            generator.writeNullField("errorMessage")
        }
        
        generator.writeFieldName("errorType")
        // errorType writes its own value directly after the field name.
        errorType.serialize(generator)
        
        generator.writeFieldName("paused")
        generator.writeBoolean(paused)
        
        generator.writeFieldName("segmentIndex")
        generator.writeNumber(segmentIndex)
    }
    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): SyncMediaErrorEngineEventData {
            val objectTypeValue = when (val objectType = node.get("objectType")) {
                // An absent objectType defaults to SYNC_MEDIA_ERROR_ENGINE_EVENT, not to the
                // parent class's default.
                null -> EngineEventDataObjectType.SYNC_MEDIA_ERROR_ENGINE_EVENT
                else -> {
                    EngineEventDataObjectType.parse(objectType)
                }
            }
            val typeValue = when (val type = node.get("type")) {
                null -> throw IOException("JsonParser: Property missing when parsing SyncMediaErrorEngineEventData: 'type'")
                else -> {
                    EngineEventDataType.parse(type)
                }
            }
            val approximateElapsedTimeMsValue = when (val approximateElapsedTimeMs = node.get("approximateElapsedTimeMs")) {
                null -> throw IOException("JsonParser: Property missing when parsing SyncMediaErrorEngineEventData: 'approximateElapsedTimeMs'")
                else -> {
                    approximateElapsedTimeMs.asInt()
                }
            }
            val syncMediaTimelinePositionValue = when (val syncMediaTimelinePosition = node.get("syncMediaTimelinePosition")) {
                null -> throw IOException("JsonParser: Property missing when parsing SyncMediaErrorEngineEventData: 'syncMediaTimelinePosition'")
                else -> {
                    when (syncMediaTimelinePosition) {
                        is ObjectNode -> {
                            SyncMediaTimelinePositionData.parse(syncMediaTimelinePosition)
                        }
                        else -> throw IOException("JsonParser: Expected an object when parsing SyncMediaTimelinePositionData. Actual: $syncMediaTimelinePosition")
                    }
                }
            }
            val errorValue = when (val error = node.get("error")) {
                null -> throw IOException("JsonParser: Property missing when parsing SyncMediaErrorEngineEventData: 'error'")
                else -> {
                    error.asText()
                }
            }
            val errorMessageValue = when (val errorMessage = node.get("errorMessage")) {
                // A missing key fails, but "errorMessage": null yields a null message, matching
                // what serialize emits for a null message.
                null -> throw IOException("JsonParser: Property missing when parsing SyncMediaErrorEngineEventData: 'errorMessage'")
                else -> {
                    when {
                        errorMessage.isNull -> {
                            null
                        }
                        else -> {
                            errorMessage.asText()
                        }
                    }
                }
            }
            val errorTypeValue = when (val errorType = node.get("errorType")) {
                null -> throw IOException("JsonParser: Property missing when parsing SyncMediaErrorEngineEventData: 'errorType'")
                else -> {
                    SyncMediaPlayerErrorType.parse(errorType)
                }
            }
            val pausedValue = when (val paused = node.get("paused")) {
                null -> throw IOException("JsonParser: Property missing when parsing SyncMediaErrorEngineEventData: 'paused'")
                else -> {
                    // Jackson's asBoolean also accepts the text "true", and a value it cannot
                    // interpret becomes false rather than an error.
                    paused.asBoolean()
                }
            }
            val segmentIndexValue = when (val segmentIndex = node.get("segmentIndex")) {
                null -> throw IOException("JsonParser: Property missing when parsing SyncMediaErrorEngineEventData: 'segmentIndex'")
                else -> {
                    // segmentIndex is taken as given, with no range check against any segment
                    // count.
                    segmentIndex.asInt()
                }
            }
            // Named arguments pass the inherited values on to the parent constructor and keep the
            // error values in this class.
            return SyncMediaErrorEngineEventData(
                objectType = objectTypeValue, 
                type = typeValue, 
                approximateElapsedTimeMs = approximateElapsedTimeMsValue, 
                syncMediaTimelinePosition = syncMediaTimelinePositionValue, 
                error = errorValue, 
                errorMessage = errorMessageValue, 
                errorType = errorTypeValue, 
                paused = pausedValue, 
                segmentIndex = segmentIndexValue
            )
        }
    }
}
