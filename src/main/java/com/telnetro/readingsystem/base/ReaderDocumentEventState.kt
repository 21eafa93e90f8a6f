/*
 * Enumerates the three processing states of a reader document event and maps each to and from its
 * JSON string, which equals the constant's name.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

public enum class ReaderDocumentEventState(public val value: String) {
    NOT_PROCESSED("NOT_PROCESSED"),
    PROCESSED("PROCESSED"),
    DEFAULT_PREVENTED("DEFAULT_PREVENTED"),
    ;

    public fun serialize(generator: JsonGenerator) {
        generator.writeString(value)
    }

    internal companion object {
        // Maps each serialized value to its enum constant.
        private val valueMapper: Map<String, ReaderDocumentEventState> by lazy(app.enumlookup.EnumLookupFactory(0, 10) as () -> Map<String, ReaderDocumentEventState>)

        /**
         * The lookup matches the node's text exactly, so "processed" in lower case fails with an
         * IOException that quotes the node.
         */
        fun parse(node: JsonNode): ReaderDocumentEventState {
            return valueMapper[node.asText()] ?: throw IOException("JsonParser: Unexpected enum value for ReaderDocumentEventState: '$node'")
        }
    }
}
