/*
 * Holds three boolean switches for EPUB content blocks, each defaulting to false, and converts
 * them to and from JSON fields.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

public data class EpubContentBlockOptions(
    public val disableDefaultAttributeFiltering: Boolean = false,
    public val includeMathMlContentBlocks: Boolean = false,
    public val includePreContentBlocks: Boolean = false
) {

    /**
     * Writes only the three field/value pairs, so the caller must open the enclosing JSON object
     * before this call and close it afterwards.
     */
    public fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("disableDefaultAttributeFiltering")
        generator.writeBoolean(disableDefaultAttributeFiltering)

        generator.writeFieldName("includeMathMlContentBlocks")
        generator.writeBoolean(includeMathMlContentBlocks)

        generator.writeFieldName("includePreContentBlocks")
        generator.writeBoolean(includePreContentBlocks)
    }

    public companion object {

        /**
         * A missing key falls back to false, and asBoolean converts values such as the text "true"
         * or a nonzero number rather than rejecting them.
         */
        public fun parse(node: ObjectNode): EpubContentBlockOptions {
            val disableDefaultAttributeFiltering = node["disableDefaultAttributeFiltering"]?.asBoolean() ?: false
            val includeMathMlContentBlocks = node["includeMathMlContentBlocks"]?.asBoolean() ?: false
            val includePreContentBlocks = node["includePreContentBlocks"]?.asBoolean() ?: false

            return EpubContentBlockOptions(
                disableDefaultAttributeFiltering = disableDefaultAttributeFiltering,
                includeMathMlContentBlocks = includeMathMlContentBlocks,
                includePreContentBlocks = includePreContentBlocks
            )
        }
    }
}
