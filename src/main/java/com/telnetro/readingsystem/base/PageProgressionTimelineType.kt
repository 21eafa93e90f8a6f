/*
 * Lists the page progression timeline kinds and maps each kind to its string form in JSON.
 * serialize writes that string. parse looks up the node's text in a map that is built on first
 * use, and throws IOException for any unknown text.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode

import java.io.IOException

enum class PageProgressionTimelineType(
    val value: String,
) {
    FIXED_PAGES("FIXED_PAGES"),
    ESTIMATED_PAGES("ESTIMATED_PAGES"),
    RENDERED_PAGES("RENDERED_PAGES"),
    ;

    fun serialize(generator: JsonGenerator) {
        generator.writeString(this.value)
    }

    companion object {
        private val valueMapper: Map<String, PageProgressionTimelineType> by lazy(app.enumlookup.EnumLookupFactory(0, 8) as () -> Map<String, PageProgressionTimelineType>)

        fun parse(node: JsonNode): PageProgressionTimelineType {
            return valueMapper[node.asText()] ?:
                throw IOException("JsonParser: Unexpected enum value for PageProgressionTimelineType: '$node'")
        }
    }
}
