/*
 * Holds two fixed-layout style flags and converts them to and from JSON with Jackson. serialize
 * and parse use the same two field names, so a rename must change both. Each flag defaults to
 * false, both in the constructor and when its key is absent while parsing.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode

data class EpubFixedLayoutStyleOptions(
    val allowFontSetCustomization: Boolean = false,
    val allowPaletteCustomization: Boolean = false
) {
    /**
     * Writes only field and value pairs, so the caller must already have opened an object on the
     * generator.
     */
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("allowFontSetCustomization")
        generator.writeBoolean(this.allowFontSetCustomization)
        generator.writeFieldName("allowPaletteCustomization")
        generator.writeBoolean(this.allowPaletteCustomization)
    }

    companion object {
        fun parse(node: ObjectNode): EpubFixedLayoutStyleOptions {
            val allowFontSetCustomizationNode = node.get("allowFontSetCustomization")
            // A missing key gives false through the elvis; a present node is coerced by Jackson's
            // asBoolean.
            val allowFontSetCustomization = allowFontSetCustomizationNode?.asBoolean()
                ?: false
            val allowPaletteCustomizationNode = node.get("allowPaletteCustomization")
            val allowPaletteCustomization = allowPaletteCustomizationNode?.asBoolean()
                ?: false
            return EpubFixedLayoutStyleOptions(
                allowFontSetCustomization = allowFontSetCustomization,
                allowPaletteCustomization = allowPaletteCustomization
            )
        }
    }
}
