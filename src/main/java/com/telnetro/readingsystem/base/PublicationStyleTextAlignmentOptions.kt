/*
 * Holds a list of preserved text alignments plus a default alignment and maps them to and from
 * Jackson JSON, handing each alignment value to TextAlignment's own serialize and parse.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/*
 * Text alignment options.
 */
public data class PublicationStyleTextAlignmentOptions(
    /*
     * The text alignments specified in the publication that should be preserved.
     */
    public val preserved: List<TextAlignment>,
    /*
     * The default text alignment.
     */
    public val defaultAlignment: TextAlignment,
) {
    /**
     * Writes the two fields without surrounding object braces, which the caller supplies; an empty
     * preserved list becomes an empty JSON array.
     */
    public fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("preserved")
        generator.writeStartArray()

        preserved.forEach { it.serialize(generator) }

        generator.writeEndArray()
        generator.writeFieldName("defaultAlignment")
        defaultAlignment.serialize(generator)
    }

    internal companion object {
        fun parse(node: ObjectNode): PublicationStyleTextAlignmentOptions {
            val preserved = run {
                val preservedNode = node["preserved"] ?: throw IOException("JsonParser: Property missing when parsing PublicationStyleTextAlignmentOptions: 'preserved'")
                // Mapping iterates the node's elements: an array of two entries gives a
                // two-element list, while a non-container node such as a plain string iterates as
                // empty and gives an empty list.
                val preservedInner = preservedNode.map {
                    TextAlignment.parse(it)
                }
                preservedInner
            }
            val defaultAlignment = run {
                val defaultAlignmentNode = node["defaultAlignment"] ?: throw IOException("JsonParser: Property missing when parsing PublicationStyleTextAlignmentOptions: 'defaultAlignment'")
                TextAlignment.parse(defaultAlignmentNode)
            }

            return PublicationStyleTextAlignmentOptions(preserved = preserved, defaultAlignment = defaultAlignment)
        }
    }
}
