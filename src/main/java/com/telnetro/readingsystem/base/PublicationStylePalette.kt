/*
 * Holds the five color strings of a style palette and converts them to and from Jackson JSON.
 * serialize writes the properties as field and value pairs into an object the caller has already
 * opened, and parse reads them back from an ObjectNode, requiring every property to be present.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/*
 * A palette object defines the foreground and background colors for both dark mode and light mode,
 * together with an accent color.
 */
public data class PublicationStylePalette(
    /*
     * The accent color.
     */
    public val accent: String,
    /*
     * The dark mode background color.
     */
    public val backgroundDark: String,
    /*
     * The light mode background color.
     */
    public val backgroundLight: String,
    /*
     * The dark mode foreground color.
     */
    public val foregroundDark: String,
    /*
     * The light mode foreground color.
     */
    public val foregroundLight: String,
) {
    /**
     * Writes only the five fields, in a fixed order, without writeStartObject or writeEndObject,
     * so the caller must open the object before this call and close it afterwards.
     */
    public fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("accent")
        generator.writeString(accent)
        generator.writeFieldName("backgroundDark")
        generator.writeString(backgroundDark)
        generator.writeFieldName("backgroundLight")
        generator.writeString(backgroundLight)
        generator.writeFieldName("foregroundDark")
        generator.writeString(foregroundDark)
        generator.writeFieldName("foregroundLight")
        generator.writeString(foregroundLight)
    }

    internal companion object {
        /**
         * Looks each property up by name, so field order in the input does not matter and extra
         * fields are ignored; the first missing property stops parsing with an IOException that
         * names it.
         */
        fun parse(node: ObjectNode): PublicationStylePalette {
            val accent = run {
                // A property present with JSON null yields a NullNode rather than Kotlin null, so
                // it passes this check and asText() turns it into the text "null"; numbers and
                // booleans likewise become their text form instead of failing.
                val accentNode = node["accent"] ?: throw IOException("JsonParser: Property missing when parsing PublicationStylePalette: 'accent'")
                accentNode.asText()
            }
            val backgroundDark = run {
                val backgroundDarkNode = node["backgroundDark"] ?: throw IOException("JsonParser: Property missing when parsing PublicationStylePalette: 'backgroundDark'")
                backgroundDarkNode.asText()
            }
            val backgroundLight = run {
                val backgroundLightNode = node["backgroundLight"] ?: throw IOException("JsonParser: Property missing when parsing PublicationStylePalette: 'backgroundLight'")
                backgroundLightNode.asText()
            }
            val foregroundDark = run {
                val foregroundDarkNode = node["foregroundDark"] ?: throw IOException("JsonParser: Property missing when parsing PublicationStylePalette: 'foregroundDark'")
                foregroundDarkNode.asText()
            }
            val foregroundLight = run {
                val foregroundLightNode = node["foregroundLight"] ?: throw IOException("JsonParser: Property missing when parsing PublicationStylePalette: 'foregroundLight'")
                foregroundLightNode.asText()
            }

            return PublicationStylePalette(accent = accent, backgroundDark = backgroundDark, backgroundLight = backgroundLight, foregroundDark = foregroundDark, foregroundLight = foregroundLight)
        }
    }
}
