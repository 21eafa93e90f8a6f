/*
 * Holds a publication's font settings, which are a required defaults object, a required list of
 * font faces and an optional list of class selectors, and converts them to and from JSON. Each
 * nested item is handed to its own type's serialize or parse. This file supplies the object and
 * array brackets around those calls. On parse, fontFaces must be present, while a missing
 * selectors field becomes an empty list.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Contains the styling options for the font set.
 *
 * Refer to the documentation for the subproperties for more information.
 */
data class PublicationStyleFontSet(
    /**
     * The default font set settings.
     */
    val defaults: PublicationStyleFontDefaults,
    /**
     * A list of custom fontFaces. This will allow the user to use custom font-family names in their publication.
     */
    val fontFaces: List<PublicationStyleFontFace>,
    /**
     * A list of custom font-family selectors. This will allow the user to use a custom font-family for a specific CSS class selector.
     */
    val selectors: List<PublicationStyleFontSelector> = emptyList()
) {
    /**
     * Writes fields into an object the caller has opened. Each nested element is bracketed here
     * because the nested serialize methods write fields only. selectors is always written, as an
     * empty array when the list is empty.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("defaults")
        generator.writeStartObject()
        defaults.serialize(generator)
        generator.writeEndObject()

        generator.writeFieldName("fontFaces")
        generator.writeStartArray()
        for (item in fontFaces) {
            generator.writeStartObject()
            item.serialize(generator)
            generator.writeEndObject()
        }
        generator.writeEndArray()
        generator.writeFieldName("selectors")
        generator.writeStartArray()
        for (item in selectors) {
            generator.writeStartObject()
            item.serialize(generator)
            generator.writeEndObject()
        }
        generator.writeEndArray()
    }

    internal companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): PublicationStyleFontSet {
            val defaultsElement = node.get("defaults")
            if (defaultsElement == null) {
                throw IOException("JsonParser: Property missing when parsing PublicationStyleFontSet: 'defaults'")
            }

            // The null check above runs first so that a missing field gets its own message. This
            // type check then smart-casts the node so it can be passed to
            // PublicationStyleFontDefaults.parse.
            if (defaultsElement !is ObjectNode) {
                throw IOException("JsonParser: Expected an object when parsing PublicationStyleFontDefaults. Actual: $defaultsElement")
            }

            val parsedDefaults = PublicationStyleFontDefaults.parse(defaultsElement)
            val fontFacesElement = node.get("fontFaces")
            if (fontFacesElement == null) {
                throw IOException("JsonParser: Property missing when parsing PublicationStyleFontSet: 'fontFaces'")
            }

            // Mapping a JsonNode walks its elements, so a fontFaces array of two objects yields
            // two parsed faces in the same order. Any element that is not an object aborts the
            // whole parse with an IOException.
            val parsedFontFaces = fontFacesElement.map { element ->
                if (element !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing PublicationStyleFontFace. Actual: $element")
                }
                PublicationStyleFontFace.parse(element)
            }

            val selectorsElement = node.get("selectors")
            // A missing selectors field falls back to an empty list, which matches the constructor
            // default, so input without the field still parses.
            val parsedSelectors = if (selectorsElement == null) {
                emptyList<PublicationStyleFontSelector>()
            } else {
                selectorsElement.map { element ->
                    if (element !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing PublicationStyleFontSelector. Actual: $element")
                    }
                    PublicationStyleFontSelector.parse(element)
                }
            }

            return PublicationStyleFontSet(
                defaults = parsedDefaults,
                fontFaces = parsedFontFaces,
                selectors = parsedSelectors
            )
        }
    }
}
