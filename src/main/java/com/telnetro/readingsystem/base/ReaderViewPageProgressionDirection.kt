/*
 * Converts page progression direction between JSON text and enum constants: parse looks the node's
 * text up in a lazily built map, and serialize writes the constant's value string.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/**
 * Defines the page progression direction of the reading session.
 */
public enum class ReaderViewPageProgressionDirection(public val `value`: String) {
    /**
     * Left-to-right page progression direction.
     */
    LTR("LTR"),
    /**
     * Right-to-left page progression direction.
     */
    RTL("RTL");

    public companion object {
        /**
         * Built on first access, so parse bears the cost of building it only once.
         */
        private val valueMapper: Map<String, ReaderViewPageProgressionDirection> by
                lazy(app.enumlookup.EnumLookupFactory(0, 13) as () -> Map<String, ReaderViewPageProgressionDirection>)

        /**
         * Text with no entry in the map throws, and the message includes the whole node.
         */
        @Throws(IOException::class)
        public fun parse(node: JsonNode): ReaderViewPageProgressionDirection = valueMapper[node.asText()] ?:
                throw IOException("JsonParser: Unexpected enum value for ReaderViewPageProgressionDirection: '${node}'")
    }

    /**
     * Writes only a bare string, so the caller must write the field name first.
     */
    public fun serialize(generator: JsonGenerator) {
        generator.writeString(value)
    }
}
