/*
 * Lists the wait behaviors for reader view synchronization, each backed by a JSON string identical
 * to its constant name. serialize writes that string, and parse maps a node's text back to a
 * constant through a lookup table held in the companion.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/**
 * Option to configure the waiting behavior of reader view synchronization.
 */
enum class SyncMediaReaderViewSynchronizationWaitBehavior(val value: String) {
    WAIT_OUTSIDE_ADJACENT("WAIT_OUTSIDE_ADJACENT"),
    WAIT_OUTSIDE_VISIBLE("WAIT_OUTSIDE_VISIBLE"),
    DONT_WAIT("DONT_WAIT");

    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeString(value)
    }

    companion object {
        /**
         * Built on first access by invoking the EnumLookupFactory result as a function, so the
         * table is not created until parse is first called.
         */
        private val valueMapper: Map<String, SyncMediaReaderViewSynchronizationWaitBehavior> by lazy(app.enumlookup.EnumLookupFactory(0, 20) as () -> Map<String, SyncMediaReaderViewSynchronizationWaitBehavior>)

        @Throws(IOException::class)
        fun parse(node: JsonNode): SyncMediaReaderViewSynchronizationWaitBehavior {
            // Text with no entry in the table throws IOException rather than yielding null.
            return valueMapper[node.asText()] ?: throw IOException("JsonParser: Unexpected enum value for SyncMediaReaderViewSynchronizationWaitBehavior: '$node'")
        }
    }
}
