/*
 * Lists the two scrollbar placements of the scroll renderer and maps each one to and from the JSON
 * string held in value.
 */
package com.telnetro.readingsystem.renderer

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode

import java.io.IOException

enum class ScrollRendererScrollbarPosition(val value: String) {
    DOCUMENT("DOCUMENT"),
    READER_VIEW("READER_VIEW");

    companion object {
        // Maps each serialized value to its enum constant.
        private val valueMapper: Map<String, ScrollRendererScrollbarPosition> by lazy {
            // This is built on first use; associateBy keeps the last constant for a repeated key,
            // so each value must stay unique.
            values().associateBy { it.value }
        }

        @Throws(IOException::class)
        fun parse(node: JsonNode): ScrollRendererScrollbarPosition {
            // Text that does not match a value exactly, including case, throws IOException
            // carrying the node's JSON text.
            return valueMapper[node.asText()] ?:
                throw IOException("JsonParser: Unexpected enum value for ScrollRendererScrollbarPosition: '$node'")
        }
    }

    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        // Writes a bare string, so the caller must write the field name first.
        generator.writeString(value)
    }
}
