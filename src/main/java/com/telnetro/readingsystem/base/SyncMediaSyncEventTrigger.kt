/*
 * Converts sync event triggers to and from JSON strings, with parse and serialize both using each
 * constant's value text.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

enum class SyncMediaSyncEventTrigger(val value: String) {

    READER_VIEW_SCROLL("READER_VIEW_SCROLL"),
    READER_VIEW_NAVIGATION("READER_VIEW_NAVIGATION"),
    SYNC_MEDIA_SEEK("SYNC_MEDIA_SEEK"),
    SYNC_MEDIA_PLAYBACK("SYNC_MEDIA_PLAYBACK");

    companion object {
        fun parse(jsonNode: JsonNode): SyncMediaSyncEventTrigger {
            // Text with no matching value throws IOException rather than returning null; for
            // example, "SYNC_MEDIA_SEEK" yields SYNC_MEDIA_SEEK.
            return valueMapper[jsonNode.asText()] ?: throw IOException("JsonParser: Unexpected enum value for SyncMediaSyncEventTrigger: '$jsonNode'")
        }

        /**
         * The lookup table is built on the first parse call, not when the class loads.
         */
        private val valueMapper: Map<String, SyncMediaSyncEventTrigger> by lazy(app.enumlookup.EnumLookupFactory(0, 22) as () -> Map<String, SyncMediaSyncEventTrigger>)
    }

    fun serialize(generator: JsonGenerator) {
        generator.writeString(value)
    }
}
