package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

import java.io.IOException

/**
 * Options for individual annotation
 *
 * @param containerClassName Optional CSS class names that can be used to add custom styling to the annotation container.
 * @param containerStyle Optional inline styles that can be used to add additional styling to the annotation container.\nA map where the key represents the name of the style property (for example "backgroundColor"), and the value represents the value that the matching CSS property should be set to (for example "black").
 * @param positionClassName Optional CSS class names that can be used to add custom styling to each annotation position.
 * @param positionStyle Optional inline styles that can be used to add additional styling to each annotation position.\nA map where the key represents the name of the style property (for example "backgroundColor"), and the value represents the value that the matching CSS property should be set to (for example "black").
 * @param rangeClassName Optional CSS class names that can be used to add custom styling to each annotation range.
 * @param rangeStyle Optional inline styles that can be used to add additional styling to each annotation range.\nA map where the key represents the name of the style property (for example "backgroundColor"), and the value represents the value that the matching CSS property should be set to (for example "black").
 */
data class ReaderViewAnnotationOptions(
    /** Optional CSS class names that can be used to add custom styling to the annotation container. */
    val containerClassName: String? = null,
    /** Optional inline styles that can be used to add additional styling to the annotation container.\nA map where the key represents the name of the style property (for example "backgroundColor"), and the value represents the value that the matching CSS property should be set to (for example "black"). */
    val containerStyle: Map<String, String>? = null,
    /** Optional CSS class names that can be used to add custom styling to each annotation position. */
    val positionClassName: String? = null,
    /** Optional inline styles that can be used to add additional styling to each annotation position.\nA map where the key represents the name of the style property (for example "backgroundColor"), and the value represents the value that the matching CSS property should be set to (for example "black"). */
    val positionStyle: Map<String, String>? = null,
    /** Optional CSS class names that can be used to add custom styling to each annotation range. */
    val rangeClassName: String? = null,
    /** Optional inline styles that can be used to add additional styling to each annotation range.\nA map where the key represents the name of the style property (for example "backgroundColor"), and the value represents the value that the matching CSS property should be set to (for example "black"). */
    val rangeStyle: Map<String, String>? = null
    ) {

    /**
     * Writes only field entries into an object the caller has already opened. Every property is
     * optional, and any null one is omitted, so all-null options produce no fields at all.
     * Container, position and range fields are written in that order.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        if (this.containerClassName != null) {
            generator.writeFieldName("containerClassName")
            generator.writeString(this.containerClassName)
        }

        if (this.containerStyle != null) {
            generator.writeFieldName("containerStyle")
            generator.writeStartObject()
            // Entries follow the map's iteration order. An empty map is written as an empty
            // object, not omitted.
            this.containerStyle.forEach { (key, value) ->
                generator.writeFieldName(key)
                generator.writeString(value)
            }
            generator.writeEndObject()
        }

        if (this.positionClassName != null) {
            generator.writeFieldName("positionClassName")
            generator.writeString(this.positionClassName)
        }

        if (this.positionStyle != null) {
            generator.writeFieldName("positionStyle")
            generator.writeStartObject()
            // Position styles are written the same way as container styles, and they apply to each
            // annotation position.
            this.positionStyle.forEach { (key, value) ->
                generator.writeFieldName(key)
                generator.writeString(value)
            }
            generator.writeEndObject()
        }

        if (this.rangeClassName != null) {
            generator.writeFieldName("rangeClassName")
            generator.writeString(this.rangeClassName)
        }

        if (this.rangeStyle != null) {
            generator.writeFieldName("rangeStyle")
            generator.writeStartObject()
            // Range styles follow the same pattern, and they apply to each annotation range.
            this.rangeStyle.forEach { (key, value) ->
                generator.writeFieldName(key)
                generator.writeString(value)
            }
            generator.writeEndObject()
        }
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): ReaderViewAnnotationOptions {
            // Each class name is null when its field is absent. A non-text value is coerced by
            // asText instead of causing an error.
            val containerClassName = node.get("containerClassName")?.asText()
            // Each of the three style fields must be a JSON object when present, otherwise an
            // IOException aborts the entire parse. When absent, the field stays null.
            val containerStyle = node.get("containerStyle")?.let{ val styleAny = it
                if (styleAny !is ObjectNode) {
                    throw IOException(
                        "${styleAny}JsonParser: Expected an object when parsing containerStyleNode. " +
                            "Actual: ")
                }
                val content = mutableMapOf<String, String>()
                // Values are coerced to text, so true becomes "true". Duplicate keys keep the last
                // value read.
                styleAny.fields().forEach { field ->
                    val value = field.value.asText()
                    content[field.key] = value
                }
                content
            }
            val positionClassName = node.get("positionClassName")?.asText()
            // Parsed the same way as containerStyle, so a non-object value here also fails the
            // whole parse.
            val positionStyle = node.get("positionStyle")?.let{ val styleAny = it
                if (styleAny !is ObjectNode) {
                    throw IOException(
                        "${styleAny}JsonParser: Expected an object when parsing positionStyleNode. " +
                            "Actual: ")
                }
                val content = mutableMapOf<String, String>()
                styleAny.fields().forEach { field ->
                    val value = field.value.asText()
                    content[field.key] = value
                }
                content
            }
            val rangeClassName = node.get("rangeClassName")?.asText()
            // The same rule applies to rangeStyle. These three blocks must stay in step with the
            // three style blocks in serialize.
            val rangeStyle = node.get("rangeStyle")?.let{ val styleAny = it
                if (styleAny !is ObjectNode) {
                    throw IOException(
                        "${styleAny}JsonParser: Expected an object when parsing rangeStyleNode. " +
                            "Actual: ")
                }
                val content = mutableMapOf<String, String>()
                styleAny.fields().forEach { field ->
                    val value = field.value.asText()
                    content[field.key] = value
                }
                content
            }

            return ReaderViewAnnotationOptions(
                containerClassName,
                containerStyle,
                positionClassName,
                positionStyle,
                rangeClassName,
                rangeStyle
            )
        }
    }
}
