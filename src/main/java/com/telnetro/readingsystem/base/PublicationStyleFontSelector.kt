/*
 * Converts one pairing of a CSS font-family name with a CSS class selector to and from JSON as two
 * string fields, family and selector. serialize writes only the fields, so the caller opens and
 * closes the surrounding object. parse expects a node of that shape and requires both fields.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * A CSS font-family selector that allows using a custom font-family for a specific class.
 *
 * Sample CSS:
 *
 * ```
 * .blob {
 *    font-family: SampleFontFamily;
 * }
 * ```
 */
data class PublicationStyleFontSelector(
    /**
     * The custom font-family name.
     *
     * Sample: SampleFontFamily
     *
     */
    val family: String,
    /**
     * The CSS class selector.
     *
     * Sample: .blob
     *
     */
    val selector: String
) {
    /**
     * Writes family and then selector into an object the caller has already started. No
     * writeStartObject or writeEndObject is issued here.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("family")
        generator.writeString(family)
        generator.writeFieldName("selector")
        generator.writeString(selector)
    }

    internal companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): PublicationStyleFontSelector {
            val familyElement = node.get("family")
            if (familyElement == null) {
                throw IOException("JsonParser: Property missing when parsing PublicationStyleFontSelector: 'family'")
            }
            // asText turns any present node into text, so a non-string value such as a number is
            // accepted rather than rejected.
            val parsedFamily = familyElement.asText()

            val selectorElement = node.get("selector")
            if (selectorElement == null) {
                throw IOException("JsonParser: Property missing when parsing PublicationStyleFontSelector: 'selector'")
            }
            val parsedSelector = selectorElement.asText()

            return PublicationStyleFontSelector(
                family = parsedFamily,
                selector = parsedSelector
            )
        }
    }
}
