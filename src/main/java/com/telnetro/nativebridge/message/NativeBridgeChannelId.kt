/*
 * Maps the fixed set of channel names to enum constants for JSON. Serialize writes the constant's
 * string, and parse looks the node's text up in a table that is built lazily on first use. Parse
 * throws IOException for any text that is not in the table.
 */
package com.telnetro.nativebridge.message

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

enum class NativeBridgeChannelId(val value: String) {
    ANNOTATION_LAYER("ANNOTATION_LAYER"),
    CONSOLE("CONSOLE"),
    CONTENT_POSITION_TIMELINE("CONTENT_POSITION_TIMELINE"),
    RANDOM_ACCESS_DATA_SOURCE("RANDOM_ACCESS_DATA_SOURCE"),
    READER_DOCUMENT_SEARCH("READER_DOCUMENT_SEARCH"),
    READER_PUBLICATION("READER_PUBLICATION"),
    READING_SYSTEM_ENGINE("READING_SYSTEM_ENGINE"),
    RESOURCE_PROVIDER("RESOURCE_PROVIDER"),
    SYNC_MEDIA_TIMELINE("SYNC_MEDIA_TIMELINE"),
    TTS("TTS"),
    VIEW("VIEW"),
    ;

    fun serialize(generator: JsonGenerator) {
        generator.writeString(value)
    }

    companion object {

        // Internal helper property that maps enum string values to enum instances
        private val valueMapper: Map<String, NativeBridgeChannelId> by lazy {
            // Keyed by each constant's value string, so parse matches what serialize writes rather
            // than the Kotlin constant name.
            val byValue = hashMapOf<String, NativeBridgeChannelId>()
            for (channelId in NativeBridgeChannelId.values()) {
                byValue[channelId.value] = channelId
            }
            byValue
        }

        fun parse(node: JsonNode): NativeBridgeChannelId {
            // asText turns a non-text node into its text form, so the number node 5 becomes "5",
            // finds no entry and throws; the message quotes the raw node.
            return valueMapper[node.asText()] ?: throw IOException(
                "JsonParser: Unexpected enum value for NativeBridgeChannelId: '${node}'"
            )
        }
    }
}
