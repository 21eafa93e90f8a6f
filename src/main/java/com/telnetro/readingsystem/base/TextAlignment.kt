/*
 * Lists the four text alignments with their lowercase JSON strings and maps between them and
 * Jackson nodes.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

enum class TextAlignment(val value: String) {
    CENTER("center"),
    JUSTIFY("justify"),
    LEFT("left"),
    RIGHT("right");
    
    companion object {
        private val valueMapper: Map<String, TextAlignment> by lazy(app.enumlookup.EnumLookupFactory(0, 23) as () -> Map<String, TextAlignment>)
        
        /**
         * Looks up the node's text in a map built on first use; a string absent from that map
         * throws IOException.
         */
        fun parse(node: JsonNode): TextAlignment {
            return valueMapper[node.asText()] ?: throw IOException("JsonParser: Unexpected enum value for TextAlignment: '$node'")
        }
    }
    
    fun serialize(generator: JsonGenerator) {
        generator.writeString(this.value)
    }
}
