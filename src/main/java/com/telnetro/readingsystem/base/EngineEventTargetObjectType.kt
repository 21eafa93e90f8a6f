/*
 * Gives each type of object that an engine event can target a string form for JSON: serialize
 * writes that string, and parse reads it back.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/** The type of object that can be the target for an [EngineEvent] */
enum class EngineEventTargetObjectType(val value: String) {
    /** Identifies a generic target */
    ENGINE_EVENT_TARGET("ENGINE_EVENT_TARGET"), SYNC_MEDIA_SEGMENT_TARGET("SYNC_MEDIA_SEGMENT_TARGET");

    fun serialize(generator: JsonGenerator) {
        generator.writeString(this.value)
    }

    companion object {
        private val valueMapper: Map<String, EngineEventTargetObjectType> by lazy(app.enumlookup.EnumLookupFactory(0, 5) as () -> Map<String, EngineEventTargetObjectType>)

        fun parse(node: JsonNode) : EngineEventTargetObjectType {
            // Any text not found in the lazily built map ends in an IOException that names the raw
            // node, so parse never returns null.
            return valueMapper.getOrElse(node.asText()) { throw IOException("JsonParser: Unexpected enum value for EngineEventTargetObjectType: '$node'") }
        }
    }
}
