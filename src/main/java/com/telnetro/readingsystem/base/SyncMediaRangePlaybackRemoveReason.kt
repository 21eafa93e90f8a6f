/*
 * Lists why a sync media playback range was removed and maps each reason to and from a JSON
 * string. Each constant's value is identical to its name. serialize writes that value as a JSON
 * string, and parse looks up the node's text in a map.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode

import java.io.IOException

/**
 * Enumeration about why a playback range was removed.
 */
enum class SyncMediaRangePlaybackRemoveReason(val value: String) {

    SEEK("SEEK"),
    RANGE_REPLACED("RANGE_REPLACED"),
    READER_VIEW_SYNC("READER_VIEW_SYNC"),
    APP_GENERATED("APP_GENERATED"),
    END_REACHED("END_REACHED");

    fun serialize(generator: JsonGenerator) {
        generator.writeString(value)
    }

    companion object {
        /**
         * The map is built only on first access and then reused by every later parse call.
         */
        private val valueMapper: Map<String, SyncMediaRangePlaybackRemoveReason> by lazy(app.enumlookup.EnumLookupFactory(0, 17) as () -> Map<String, SyncMediaRangePlaybackRemoveReason>)

        fun parse(node: JsonNode): SyncMediaRangePlaybackRemoveReason {
            // Unknown text throws IOException, so no null reason comes out of here.
            return valueMapper[node.asText()] ?: throw IOException("JsonParser: Unexpected enum value for SyncMediaRangePlaybackRemoveReason: '$node'")
        }
    }
}
