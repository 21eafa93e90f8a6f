/*
 * Holds the layout settings of a renderer built on the single document scroll presentation, and
 * converts them to and from Jackson JSON. serialize writes the fields into a JSON object the
 * caller has already opened. parse reads an ObjectNode back into the settings, and any key it does
 * not find takes the same default as the constructor. The three Length fields are written as
 * nested objects and read back from their "value" and "unit" keys.
 */
package com.telnetro.readingsystem.renderer

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException
import xmlmodel.Length
import xmlmodel.LengthUnit

/**
 * The settings that are specific for a renderer that use the single document scroll presentation as an underlying layout.
 *
 * @property [maxWidth] The maximum width of the content.
 * @property [readingAreaOffsetBottom] The offset of the reading area from the bottom.
 * @property [readingAreaOffsetTop] The offset of the reading area from the top.
 * @property [scrollbarPosition] The position of the scrollbar.
 * @property [ignoreAspectRatio] A boolean specifying whether to ignore the aspect ratio of the content.
 * @property [pageBackgroundColor] The color of the background of the page.
 */
data class SingleDocumentScrollRendererOptions(
    val maxWidth: Length? = null,
    val readingAreaOffsetBottom: Length? = null,
    val readingAreaOffsetTop: Length? = null,
    val scrollbarPosition: ScrollRendererScrollbarPosition = ScrollRendererScrollbarPosition.DOCUMENT,
    val ignoreAspectRatio: Boolean = false,
    val pageBackgroundColor: String = "#ffffff",
) {

    /**
     * Writes only field names and values, never the enclosing braces, so the caller must open an
     * object before this call and close it after. A null Length is left out, not written as null,
     * so parse reads its absence back as null.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        if (maxWidth != null) {
            generator.writeFieldName("maxWidth")
            // Length.writeJson is wrapped in its own start and end calls here, so it must write
            // only the inner fields of the nested object.
            generator.writeStartObject()
            maxWidth.writeJson(generator)
            generator.writeEndObject()
        }
        if (readingAreaOffsetBottom != null) {
            generator.writeFieldName("readingAreaOffsetBottom")
            generator.writeStartObject()
            readingAreaOffsetBottom.writeJson(generator)
            generator.writeEndObject()
        }
        if (readingAreaOffsetTop != null) {
            generator.writeFieldName("readingAreaOffsetTop")
            generator.writeStartObject()
            readingAreaOffsetTop.writeJson(generator)
            generator.writeEndObject()
        }
        generator.writeFieldName("scrollbarPosition")
        // The field name is already written, so this call must produce exactly one JSON value for
        // it.
        scrollbarPosition.serialize(generator)
        generator.writeFieldName("ignoreAspectRatio")
        generator.writeBoolean(ignoreAspectRatio)
        generator.writeFieldName("pageBackgroundColor")
        generator.writeString(pageBackgroundColor)
    }

    companion object {
        /**
         * Each Length key works the same way: an absent key gives null, and a non-object value
         * throws IOException. That includes an explicit JSON null, because Jackson returns a
         * NullNode, not a Kotlin null. An object missing "value" or "unit" also throws.
         */
        @Throws(IOException::class)
        fun parse(node: ObjectNode): SingleDocumentScrollRendererOptions {
            val maxWidth = node.get("maxWidth")?.let {
                // For example, {"value": 2, "unit": u} gives Length(2.0, LengthUnit.parse(u)). A
                // non-numeric "value" is not an error, because asDouble falls back to 0.0.
                if (it is ObjectNode) Length(
                    it.get("value")?.let { it.asDouble() }
                        ?: throw IOException("JsonParser: Property missing when parsing Length: 'value'"),
                    it.get("unit")?.let { LengthUnit.parse(it) }
                        ?: throw IOException("JsonParser: Property missing when parsing Length: 'unit'")
                ) else throw IOException("JsonParser: Expected an object when parsing Length. Actual: $it")
            }
            val readingAreaOffsetBottom = node.get("readingAreaOffsetBottom")?.let {
                if (it is ObjectNode) Length(
                    it.get("value")?.let { it.asDouble() }
                        ?: throw IOException("JsonParser: Property missing when parsing Length: 'value'"),
                    it.get("unit")?.let { LengthUnit.parse(it) }
                        ?: throw IOException("JsonParser: Property missing when parsing Length: 'unit'")
                ) else throw IOException("JsonParser: Expected an object when parsing Length. Actual: $it")
            }
            val readingAreaOffsetTop = node.get("readingAreaOffsetTop")?.let {
                if (it is ObjectNode) Length(
                    it.get("value")?.let { it.asDouble() }
                        ?: throw IOException("JsonParser: Property missing when parsing Length: 'value'"),
                    it.get("unit")?.let { LengthUnit.parse(it) }
                        ?: throw IOException("JsonParser: Property missing when parsing Length: 'unit'")
                ) else throw IOException("JsonParser: Expected an object when parsing Length. Actual: $it")
            }
            // The fallbacks here match the constructor defaults, so an empty node gives the same
            // result as SingleDocumentScrollRendererOptions().
            val scrollbarPosition = node.get("scrollbarPosition")?.let { ScrollRendererScrollbarPosition.parse(it) } ?: ScrollRendererScrollbarPosition.DOCUMENT
            val ignoreAspectRatio = node.get("ignoreAspectRatio")?.let { it.asBoolean() } ?: false
            // The default is used only when the key is absent. A key that is present, even with
            // null, goes through asText.
            val pageBackgroundColor = node.get("pageBackgroundColor")?.let { it.asText() } ?: "#ffffff"

            // The arguments are positional, so their order must match the constructor parameters.
            return SingleDocumentScrollRendererOptions(maxWidth, readingAreaOffsetBottom, readingAreaOffsetTop, scrollbarPosition, ignoreAspectRatio, pageBackgroundColor, )
        }
    }
}
