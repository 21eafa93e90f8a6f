/*
 * Names the kinds of envelope as JSON strings. Serialize writes the constant's value, and parse
 * finds the matching constant through a table built lazily on first use. Parse throws IOException
 * for unknown text.
 */
package com.telnetro.nativebridge.message

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

enum class NativeEnvelopeType(val value: String) {
    BRIDGE_READY("BRIDGE_READY"),
    NOTIFICATION("NOTIFICATION"),
    REQUEST("REQUEST"),
    RESPONSE_SUCCESS("RESPONSE_SUCCESS"),
    RESPONSE_ERROR("RESPONSE_ERROR"),
    ;

    fun serialize(generator: JsonGenerator) {
        generator.writeString(value)
    }

    companion object {

        // Internal helper property that maps enum string values to enum instances
        private val valueMapper: Map<String, NativeEnvelopeType> by lazy {
            val byValue = hashMapOf<String, NativeEnvelopeType>()
            for (type in NativeEnvelopeType.values()) {
                byValue[type.value] = type
            }
            byValue
        }

        fun parse(node: JsonNode): NativeEnvelopeType {
            // Matching is exact and case-sensitive, so "request" does not find REQUEST and throws;
            // a JSON null node gives the text "null" and throws as well.
            return valueMapper[node.asText()] ?: throw IOException(
                "JsonParser: Unexpected enum value for NativeEnvelopeType: '${node}'"
            )
        }
    }
}
