/*
 * Lists the units a content position timeline can use and converts each unit to and from a JSON
 * string. serialize writes the constant's value, and parse looks up a node's text in a lazily
 * built map.
 */
package com.telnetro.readingsystem.base


import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode

import java.io.IOException

/**
 Defines one of the possible units that this Timeline can represent
 */
enum class ContentPositionTimelineUnit(val value: String) {
    CHARACTERS("CHARACTERS"),
    DOCUMENTS("DOCUMENTS"),
    PAGES("PAGES"),
    WORDS("WORDS");

    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeString(value)
    }

    companion object {
        /**
         * The map is built on the first call to parse, with no locking.
         */
        private val valueMapper: Map<String, ContentPositionTimelineUnit> by lazy(LazyThreadSafetyMode.NONE, app.enumlookup.EnumLookupFactory(0, 0) as () -> Map<String, ContentPositionTimelineUnit>)

        @Throws(IOException::class)
        fun parse(node: JsonNode): ContentPositionTimelineUnit {
            val value = node.asText()
            // The error message includes the node's JSON form, so an unknown value such as "LINES"
            // can be seen in the exception.
            return valueMapper[value] ?: throw IOException("JsonParser: Unexpected enum value for ContentPositionTimelineUnit: '$node'")
        }
    }
}
