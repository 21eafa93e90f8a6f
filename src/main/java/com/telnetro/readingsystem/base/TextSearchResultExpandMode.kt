/*
 * Defines how far a text-search hit is widened, and each constant carries the exact string used in
 * JSON. serialize writes that string. parse looks up the node's text in a lazily built map and
 * throws IOException for any text that is not found.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

public enum class TextSearchResultExpandMode(public val value: String) {
    NO_EXPAND(value = "NO_EXPAND"),
    EXPAND_TO_WORD_BOUNDARY(value = "EXPAND_TO_WORD_BOUNDARY"),
    EXPAND_TO_CONTENT_BLOCK_BOUNDARY(value = "EXPAND_TO_CONTENT_BLOCK_BOUNDARY"),
    ;

    public fun serialize(generator: JsonGenerator) {
        generator.writeString(this.value)
    }

    public companion object {
        public fun parse(node: JsonNode): TextSearchResultExpandMode {
            // The lookup uses asText(), so the node is matched by its text form, and the error
            // message prints the whole node.
            return valueMapper[node.asText()] ?: throw IOException(
            "JsonParser: Unexpected enum value for TextSearchResultExpandMode: '${node}'"
            )
        }

        private val valueMapper: Map<String, TextSearchResultExpandMode>
                by lazy(app.enumlookup.EnumLookupFactory(0, 25) as () -> Map<String, TextSearchResultExpandMode>)
    }
}
