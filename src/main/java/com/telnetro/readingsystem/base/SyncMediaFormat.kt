package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/**
 * Media format of the underlying audio and synchronization data.
 */
enum class SyncMediaFormat(val value: String) {
    /**
     * The string values are the wire format; renaming them breaks parsing of stored or exchanged
     * JSON.
     */
    CONTENT_BLOCK_TTS("CONTENT_BLOCK_TTS"),
    EPUB_MEDIA_OVERLAY("EPUB_MEDIA_OVERLAY"),
    WP_AUDIOBOOK("WP_AUDIOBOOK");
    
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeString(this.value)
    }
    companion object {
        // Maps each serialized value to its enum entry
        // Built once on first use, so that each parse does a single map lookup.
        private val valueMapper by lazy(app.enumlookup.EnumLookupFactory(0, 14) as () -> Map<String, SyncMediaFormat>)
    
        @Throws(IOException::class)
        fun parse(node: JsonNode): SyncMediaFormat {
            // The lookup is case-sensitive, and unknown values throw an error instead of falling
            // back to a default.
            return valueMapper[node.asText()] ?: run {
                throw IOException("JsonParser: Unexpected enum value for SyncMediaFormat: '$node'")
            }
        }
    }
}
