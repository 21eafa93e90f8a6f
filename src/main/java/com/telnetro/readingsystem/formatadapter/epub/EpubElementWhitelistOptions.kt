/*
 * Holds the tag and attribute names that are allowed through for EPUB elements, writing each list
 * as a JSON array of strings and reading it back.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

public data class EpubElementWhitelistOptions(
    public val attributeNames: List<String> = emptyList(),
    public val tagNames: List<String> = emptyList()
) {

    /**
     * Both arrays are always written, even when they are empty, so the output always contains both
     * keys.
     */
    public fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("attributeNames")
        generator.writeStartArray()
        attributeNames.forEach { generator.writeString(it) }
        generator.writeEndArray()

        generator.writeFieldName("tagNames")
        generator.writeStartArray()
        tagNames.forEach { generator.writeString(it) }
        generator.writeEndArray()
    }

    public companion object {
        public fun parse(node: ObjectNode): EpubElementWhitelistOptions {
            // Each element goes through asText, so a number 3 becomes "3". A missing key gives an
            // empty list, and the input's order and duplicates are kept.
            val attributeNames = node["attributeNames"]?.map { it.asText() } ?: emptyList()
            val tagNames = node["tagNames"]?.map { it.asText() } ?: emptyList()

            return EpubElementWhitelistOptions(attributeNames = attributeNames, tagNames = tagNames)
        }
    }
}
