/*
 * Defines the two whitespace modes for text search, whose JSON strings match their names, and maps
 * them to and from Jackson nodes; COLLAPSE is the default that TextSearchQueryOptions uses.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

enum class TextSearchQueryWhitespaceMode(val value: String) {
    COLLAPSE("COLLAPSE"),
    IGNORE("IGNORE");
    
    companion object {
        private val valueMapper: Map<String, TextSearchQueryWhitespaceMode> by lazy(app.enumlookup.EnumLookupFactory(0, 24) as () -> Map<String, TextSearchQueryWhitespaceMode>)
        
        /**
         * Text that is not found in the lazily built map throws IOException.
         */
        fun parse(node: JsonNode): TextSearchQueryWhitespaceMode {
            return valueMapper[node.asText()] ?: throw IOException("JsonParser: Unexpected enum value for TextSearchQueryWhitespaceMode: '$node'")
        }
    }
    
    fun serialize(generator: JsonGenerator) {
        generator.writeString(this.value)
    }
}
