/*
 * Converts gesture types to and from their JSON string form. serialize writes the constant's
 * value, and parse turns node text back into a constant through a lookup map that is built lazily
 * on first use.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/**
 * Gesture types
 */
enum class ReaderViewGestureType(val value: String) {
    PAN_ZOOM("PAN_ZOOM"),
    SWIPE_NAVIGATION("SWIPE_NAVIGATION");

    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeString(this.value)
    }

    companion object {
        // Maps each serialized value to its enum constant.
        private val valueMapper: Map<String, ReaderViewGestureType> by lazy(app.enumlookup.EnumLookupFactory(0, 11) as () -> Map<String, ReaderViewGestureType>)
    
        @Throws(IOException::class)
        fun parse(node: JsonNode): ReaderViewGestureType {
            // Non-string nodes are read through asText, so a number node is looked up by its text
            // form. Any text without an entry reaches the IOException below, which quotes the
            // whole node.
            val enumValue = valueMapper[node.asText()]
            
            if (enumValue == null) {
                throw IOException("""JsonParser: Unexpected enum value for ReaderViewGestureType: '${node}'""")
            }
            
            return enumValue
        }
    }
}
