/*
 * Lists the ways a seek can treat a range that is playing, and maps each one to and from a JSON
 * string. serialize writes the constant's value, which equals its name. parse looks up the node's
 * text in a lazily built map.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode

import java.io.IOException

/**
 * Enumeration about how to do a seek operation when a range is playing.
 */
enum class SyncMediaRangeSeekBehavior(val value: String) {

    ALWAYS_REMOVE_RANGE("ALWAYS_REMOVE_RANGE"),
    REMOVE_IF_OUTSIDE_RANGE("REMOVE_IF_OUTSIDE_RANGE"),
    CLAMP_TO_RANGE("CLAMP_TO_RANGE");

    fun serialize(generator: JsonGenerator) {
        generator.writeString(value)
    }

    companion object {
        /**
         * The map is created once, on the first parse call, and then shared.
         */
        private val valueMapper: Map<String, SyncMediaRangeSeekBehavior> by lazy(app.enumlookup.EnumLookupFactory(0, 18) as () -> Map<String, SyncMediaRangeSeekBehavior>)

        fun parse(node: JsonNode): SyncMediaRangeSeekBehavior {
            // asText means a non-string node is matched by its text form, and any text not in the
            // map throws IOException.
            return valueMapper[node.asText()] ?: throw IOException("JsonParser: Unexpected enum value for SyncMediaRangeSeekBehavior: '$node'")
        }
    }
}
