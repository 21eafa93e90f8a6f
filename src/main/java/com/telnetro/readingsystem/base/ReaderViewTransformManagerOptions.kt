/*
 * Holds the pan and scale limits and the reset behaviour of the reader view, and converts them to
 * and from JSON with Jackson. parse builds an instance from an ObjectNode and falls back to null
 * for the limits, or to 300 ms and true for the reset fields, when keys are absent. serialize
 * writes the same keys into an object the caller has already opened. Unset limits are written as
 * explicit nulls, and parse maps JSON null to null, so a serialized instance reads back with the
 * same values.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException
import xmlmodel.Length
import xmlmodel.LengthUnit

/**
 * Options for the reader view transform. The reader view transform options define how the reader
 * view should handle panning and scaling.
 */
public data class ReaderViewTransformManagerOptions(
    /** Maximum horizontal pan offset */
    val maxPanOffsetHorizontal: Length? = null,
    /** Maximum vertical pan offset */
    val maxPanOffsetVertical: Length? = null,
    /** Maximum scale factor */
    val maxScaleFactor: Double? = null,
    /**
     * The duration in Ms of the animation used when the panning and scaling is reset to its origin state.
     */
    val removeTransformAnimationDurationMs: Int = 300,
    /**
     * Defines whether transform scale / offset should be removed when navigating to a new position
     * in the publication.
     */
    val removeTransformOnNavigation: Boolean = true,
) {
    /**
     * Lists all five properties by name in constructor order; a new property must also be appended
     * here, because this override replaces the generated data class text.
     */
    override fun toString(): String {
        return "ReaderViewTransformManagerOptions(" +
            "maxPanOffsetHorizontal=" + maxPanOffsetHorizontal + ", " +
            "maxPanOffsetVertical=" + maxPanOffsetVertical + ", " +
            "maxScaleFactor=" + maxScaleFactor + ", " +
            "removeTransformAnimationDurationMs=" + removeTransformAnimationDurationMs + ", " +
            "removeTransformOnNavigation=" + removeTransformOnNavigation +
            ")"
    }

    public companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): ReaderViewTransformManagerOptions {
            // Each property is read on its own, and a missing key never fails; a pan offset that
            // is present but malformed throws IOException before any instance is built.
            return ReaderViewTransformManagerOptions(
                maxPanOffsetHorizontal = node["maxPanOffsetHorizontal"]?.takeIf {
                    // A JSON null is treated like an absent key and leaves the offset null.
                    !it.isNull
                }?.let {
                    // A non-object node, such as the number 5, falls through to the IOException
                    // that quotes it; an object must carry both 'value', converted by asDouble,
                    // and 'unit'.
                    it.takeIf { it is ObjectNode }?.let { it as ObjectNode }
                        ?.let { lengthNode ->
                            Length(
                                (lengthNode["value"]
                                    ?: throw IOException("JsonParser: Property missing when parsing Length: 'value'"))
                                    .asDouble(),
                                LengthUnit.parse(
                                    lengthNode["unit"]
                                        ?: throw IOException("JsonParser: Property missing when parsing Length: 'unit'")
                                )
                            )
                        } ?: throw IOException(
                        "JsonParser: Expected an object when parsing Length. " +
                            "Actual: $it"
                    )
                },
                maxPanOffsetVertical = node["maxPanOffsetVertical"]?.takeIf {
                    !it.isNull
                }?.let {
                    it.takeIf { it is ObjectNode }?.let { it as ObjectNode }
                        ?.let { lengthNode ->
                            Length(
                                (lengthNode["value"]
                                    ?: throw IOException("JsonParser: Property missing when parsing Length: 'value'"))
                                    .asDouble(),
                                LengthUnit.parse(
                                    lengthNode["unit"]
                                        ?: throw IOException("JsonParser: Property missing when parsing Length: 'unit'")
                                )
                            )
                        } ?: throw IOException(
                        "JsonParser: Expected an object when parsing Length. " +
                            "Actual: $it"
                    )
                },
                maxScaleFactor = node["maxScaleFactor"]?.takeIf {
                    // Unlike the pan offsets, any non-null node is accepted here via asDouble. The
                    // two reset fields below fall back to 300 and true only when the key is
                    // absent; an explicit JSON null reaches asInt or asBoolean, which for
                    // Jackson's null node give 0 and false.
                    !it.isNull
                }?.asDouble(),
                removeTransformAnimationDurationMs = node["removeTransformAnimationDurationMs"]
                    ?.asInt() ?: 300,
                removeTransformOnNavigation = node["removeTransformOnNavigation"]?.asBoolean()
                    ?: true
            )
        }
    }

    /**
     * Writes field entries only, with no surrounding braces, so the caller must call
     * writeStartObject first and close the object afterwards.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        // Each pan offset becomes a nested object filled by Length.writeJson; an unset offset is
        // written as a null field instead of being omitted.
        if (maxPanOffsetHorizontal != null) {
            generator.writeFieldName("maxPanOffsetHorizontal")
            generator.writeStartObject()
            maxPanOffsetHorizontal.writeJson(generator)
            generator.writeEndObject()
        } else {
            generator.writeNullField("maxPanOffsetHorizontal")
        }
        if (maxPanOffsetVertical != null) {
            generator.writeFieldName("maxPanOffsetVertical")
            generator.writeStartObject()
            maxPanOffsetVertical.writeJson(generator)
            generator.writeEndObject()
        } else {
            generator.writeNullField("maxPanOffsetVertical")
        }
        // With default options, the output is three null fields followed by
        // removeTransformAnimationDurationMs 300 and removeTransformOnNavigation true.
        if (maxScaleFactor != null) {
            generator.writeFieldName("maxScaleFactor")
            generator.writeNumber(maxScaleFactor)
        } else {
            generator.writeNullField("maxScaleFactor")
        }
        generator.writeFieldName("removeTransformAnimationDurationMs")
        generator.writeNumber(removeTransformAnimationDurationMs)
        generator.writeFieldName("removeTransformOnNavigation")
        generator.writeBoolean(removeTransformOnNavigation)
    }
}
