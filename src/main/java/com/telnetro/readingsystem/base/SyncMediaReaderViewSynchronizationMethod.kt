/*
 * Lists the ways the reader view and sync media can be kept in step, and maps each one to and from
 * a JSON string. serialize writes the value, which equals the constant's name. parse resolves the
 * node's text through a lazily built map.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode

import java.io.IOException

enum class SyncMediaReaderViewSynchronizationMethod(val value: String) {

    READER_VIEW_GOTO("READER_VIEW_GOTO"),
    READER_VIEW_NEXT("READER_VIEW_NEXT"),
    READER_VIEW_PREVIOUS("READER_VIEW_PREVIOUS"),
    SYNC_MEDIA_SEEK("SYNC_MEDIA_SEEK");

    fun serialize(generator: JsonGenerator) {
        generator.writeString(value)
    }

    companion object {
        /**
         * The map is built on first access, so the first parse call pays that cost.
         */
        private val valueMapper: Map<String, SyncMediaReaderViewSynchronizationMethod> by lazy(app.enumlookup.EnumLookupFactory(0, 19) as () -> Map<String, SyncMediaReaderViewSynchronizationMethod>)

        fun parse(node: JsonNode): SyncMediaReaderViewSynchronizationMethod {
            // Lookup is by exact text, so a value whose case differs finds no match and throws
            // IOException.
            return valueMapper[node.asText()] ?: throw IOException("JsonParser: Unexpected enum value for SyncMediaReaderViewSynchronizationMethod: '$node'")
        }
    }
}
