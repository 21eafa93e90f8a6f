/*
 * Holds an ordered list of penalty stops for vertical whitespace and converts it to and from a
 * JSON "stops" array. Each stop is written and read as one object through
 * VerticalWhiteSpacePenaltyStop.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class VerticalWhitespacePenalizerOptions(

    val stops: List<VerticalWhiteSpacePenaltyStop> = listOf()
) {
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        // The key is written even for an empty list, giving "stops": [].
        generator.writeFieldName("stops")
        generator.writeStartArray()
        stops.forEach { item ->
            generator.writeStartObject()
            item.serialize(generator)
            generator.writeEndObject()
        }
        generator.writeEndArray()
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): VerticalWhitespacePenalizerOptions {
            // A missing key gives an empty list, matching the default. Element order is kept, and
            // one element that is not an object aborts the whole parse.
            return VerticalWhitespacePenalizerOptions(
                node.get("stops")?.map { item ->
                    if (item is ObjectNode) {
                        VerticalWhiteSpacePenaltyStop.parse(item)
                    } else {
                        throw IOException("JsonParser: Expected an object when parsing VerticalWhiteSpacePenaltyStop. Actual: $item")
                    }
                } ?: listOf()
            )
        }
    }
}
