/*
 * Lists the two segment duration kinds and maps each one to and from its JSON string.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode

import java.io.IOException

enum class SyncMediaSegmentDurationType(
    val value: String
) {
    FIXED("FIXED"),
    UNKNOWN("UNKNOWN");

    fun serialize(generator: JsonGenerator) {
        generator.writeString(value)
    }

    companion object {
        /**
         * The map is built on first use and then shared by every later parse call.
         */
        private val valueMapper: Map<String, SyncMediaSegmentDurationType> by lazy(app.enumlookup.EnumLookupFactory(0, 21) as () -> Map<String, SyncMediaSegmentDurationType>)
        @Throws(IOException::class)
        fun parse(node: JsonNode): SyncMediaSegmentDurationType {
            // Any text with no entry in valueMapper throws IOException instead of returning a
            // default.
            return valueMapper[node.asText()] ?: throw IOException("JsonParser: Unexpected enum value for SyncMediaSegmentDurationType: '$node'")
        }
    }
}
