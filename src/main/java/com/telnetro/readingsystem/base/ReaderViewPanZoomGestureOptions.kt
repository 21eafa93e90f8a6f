package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Defines configuration options for the reading session's zoom- and pan gesture behavior.
 */
public data class ReaderViewPanZoomGestureOptions(
    /**
     * Defines whether panning is allowed with just one pointer (e.g. single finger or mouse). If false, most touch
     * devices will not be able to pan content.
     */
    public val allowSinglePointerPan: Boolean = true,
    /**
     * Defines the maximum horizontal "panning offset" allowed after zooming in. This can be defined as a number (which
     * will be treated as pixels) or as a percentage value string (relative to a single side, so 50% would allow
     * panning to the closest edge).
     */
    public val maxPanOffsetHorizontal: String = "50%",
    /**
     * Defines the maximum vertical "panning offset" allowed after zooming in. This can be defined as a number (which
     * will be treated as pixels) or as a percentage value string (relative to a single side, so 50% would allow
     * panning to the closest edge).
     */
    public val maxPanOffsetVertical: String = "50%",
    /**
     * Defines the maximum allowed scale factor (zoom in) by gestures. 5.0 is default.
     */
    public val maxScaleFactor: Double = 5.0,
    /**
     * Defines the maximum number of pixels a pointer is allowed to move between 'pointerdown' and 'pointerup' in order
     * to consider the user action to be a pinch-zoom gesture.
     */
    public val pinchZoomThresholdPx: Int = 32,
    /**
     * Defines which pointer types should be considered for zoom and panning.
     */
    public val pointerTypes: PointerTypeOptions = PointerTypeOptions(),
    /**
     * Determines if the zoom CSS transform should be removed on a zoom out gesture (as opposed to always scaling down
     * to 1.0).
     */
    public val removeTransformOnZoomOutGesture: Boolean = true
) {

    public companion object {
        @Throws(IOException::class)
        public fun parse(node: ObjectNode): ReaderViewPanZoomGestureOptions {
            // Every property is optional; an absent one falls back to the same default as the
            // constructor, so an empty object yields the default options.
            return ReaderViewPanZoomGestureOptions(
                allowSinglePointerPan = node["allowSinglePointerPan"]?.asBoolean() ?: true,
                maxPanOffsetHorizontal = node["maxPanOffsetHorizontal"].let { if (it == null) "50%" else it.asText() },
                maxPanOffsetVertical = node["maxPanOffsetVertical"].let { if (it == null) "50%" else it.asText() },
                maxScaleFactor = node["maxScaleFactor"]?.asDouble() ?: 5.0,
                pinchZoomThresholdPx = node["pinchZoomThresholdPx"]?.asInt() ?: 32,
                pointerTypes = node["pointerTypes"]?.let {
                    // A present but non-object pointerTypes, even JSON null, is an error rather
                    // than falling back to the default.
                    if (it is ObjectNode) {
                        PointerTypeOptions.parse(it)
                    } else {
                           throw IOException("JsonParser: Expected an object when parsing PointerTypeOptions. " +
                                    "Actual: ${it}")
                    }
                } ?: PointerTypeOptions(),
                removeTransformOnZoomOutGesture = node["removeTransformOnZoomOutGesture"]?.asBoolean() ?: true
            )
        }
    }

    /**
     * Writes fields only, without braces; the caller must open and close the enclosing object.
     */
    public fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("allowSinglePointerPan")
        generator.writeBoolean(allowSinglePointerPan)
        // The pan offsets are always written as strings, even when they hold a pixel number,
        // matching parse, which reads them with asText.
        generator.writeFieldName("maxPanOffsetHorizontal")
        generator.writeString(maxPanOffsetHorizontal)
        generator.writeFieldName("maxPanOffsetVertical")
        generator.writeString(maxPanOffsetVertical)
        generator.writeFieldName("maxScaleFactor")
        generator.writeNumber(maxScaleFactor)
        generator.writeFieldName("pinchZoomThresholdPx")
        generator.writeNumber(pinchZoomThresholdPx)
        generator.writeFieldName("pointerTypes")
        // PointerTypeOptions.serialize writes fields only, so this object wraps it.
        generator.writeStartObject()
        pointerTypes.serialize(generator)
        generator.writeEndObject()
        generator.writeFieldName("removeTransformOnZoomOutGesture")
        generator.writeBoolean(removeTransformOnZoomOutGesture)
    }
}
