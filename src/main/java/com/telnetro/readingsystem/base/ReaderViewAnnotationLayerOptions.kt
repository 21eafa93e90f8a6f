package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

import java.io.IOException

/**
 * Annotations layer options
 *
 * @param layerClassName Optional CSS class names that can be used to add custom styling to the annotation layer.
 * @param layerStyle Optional inline styles that can be used to add additional styling to the annotation layer.\nA map where the key represents the name of the style property (for example "backgroundColor"), and the value represents the value that the matching CSS property should be set to (for example "black").
 * @param annotationInputEngineEventsEnabled Sets if events from the ReadingSystem's input engine should be enabled for the annotations.
 * @param zIndex Optional setting to control the stacking order of the containers and positions in cases where they might overlap. Default value is 0 (zero).
 */
data class ReaderViewAnnotationLayerOptions(
    /** Optional CSS class names that can be used to add custom styling to the annotation layer. */
    val layerClassName: String? = null,
    /** Optional inline styles that can be used to add additional styling to the annotation layer.\nA map where the key represents the name of the style property (for example "backgroundColor"), and the value represents the value that the matching CSS property should be set to (for example "black"). */
    val layerStyle: Map<String, String>? = null,
    /** Sets if events from the ReadingSystem's input engine should be enabled for the annotations. */
    val annotationInputEngineEventsEnabled: Boolean = false,
    /** Optional setting to control the stacking order of the containers and positions in cases where they might overlap. Default value is 0 (zero). */
    val zIndex: Int = 0
    ) {

    /**
     * Writes only field entries into an object the caller has already started, so the caller owns
     * writeStartObject and writeEndObject. Null class names and styles are left out entirely,
     * while annotationInputEngineEventsEnabled and zIndex are always written, even at their
     * defaults.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        if (this.layerClassName != null) {
            generator.writeFieldName("layerClassName")
            generator.writeString(this.layerClassName)
        }

        if (this.layerStyle != null) {
            generator.writeFieldName("layerStyle")
            generator.writeStartObject()
            // Style entries are written in the map's own iteration order. An empty map still
            // yields an empty object, which is different from leaving the field out.
            this.layerStyle.forEach { (key, value) ->
                generator.writeFieldName(key)
                generator.writeString(value)
            }
            generator.writeEndObject()
        }

        generator.writeFieldName("annotationInputEngineEventsEnabled")
        generator.writeBoolean(this.annotationInputEngineEventsEnabled)

        generator.writeFieldName("zIndex")
        generator.writeNumber(this.zIndex)
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): ReaderViewAnnotationLayerOptions {
            // A missing field gives null. A present non-text value is turned into text by asText
            // rather than rejected.
            val layerClassName = node.get("layerClassName")?.asText()
            // A layerStyle that is present but not an object, for example a string, makes the
            // whole parse fail. An absent layerStyle stays null.
            val layerStyle = node.get("layerStyle")?.let{ val styleAny = it
                if (styleAny !is ObjectNode) {
                    throw IOException(
                        "${styleAny}JsonParser: Expected an object when parsing layerStyleNode. " +
                            "Actual: ")
                }
                val content = mutableMapOf<String, String>()
                // Each style value is read with asText, so a number like 5 becomes "5". If the
                // same key appears twice, the later value overwrites the earlier one.
                styleAny.fields().forEach { field ->
                    val value = field.value.asText()
                    content[field.key] = value
                }
                content
            }
            // A missing flag falls back to false and a missing zIndex to 0, matching the
            // constructor defaults. As a result, serialize followed by parse returns equal
            // options.
            val annotationInputEngineEventsEnabled = node.get("annotationInputEngineEventsEnabled")?.asBoolean() ?: false
            val zIndex = node.get("zIndex")?.asInt() ?: 0

            return ReaderViewAnnotationLayerOptions(
                layerClassName,
                layerStyle,
                annotationInputEngineEventsEnabled,
                zIndex
            )
        }
    }
}
