package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Defines configuration options for the reading session's swipe gesture.
 */
public data class ReaderViewSwipeNavigationGestureOptions(
    /**
     * Defines the maximum number of pixels a pointer is allowed to move between 'pointerdown' and 'pointerup' in order
     * to consider the user action to be a swipe gesture.
     */
    public val pointerDragThresholdPx: Int = 32,
    /**
     * Defines which pointer types should be considered for swipe gestures.
     */
    public val pointerTypes: PointerTypeOptions = PointerTypeOptions()
) {
    /**
     * Both properties are optional and default like the constructor, so an empty object gives a
     * threshold of 32 and default pointer types.
     */
    public companion object {
        @Throws(IOException::class)
        public fun parse(node: ObjectNode): ReaderViewSwipeNavigationGestureOptions {
            return ReaderViewSwipeNavigationGestureOptions(
                pointerDragThresholdPx = node["pointerDragThresholdPx"]?.asInt() ?: 32,
                pointerTypes = node["pointerTypes"]?.let {
                    // A pointerTypes value that is present but not an object, including JSON null,
                    // raises an IOException instead of using the default.
                    if (it is ObjectNode) {
                        PointerTypeOptions.parse(it)
                    } else {
                           throw IOException("JsonParser: Expected an object when parsing PointerTypeOptions. " +
                                    "Actual: ${it}")
                    }
                } ?: PointerTypeOptions()
            )
        }
    }

    /**
     * Emits fields only; the caller must wrap them in an object, and the nested pointerTypes gets
     * its own braces here.
     */
    public fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("pointerDragThresholdPx")
        generator.writeNumber(pointerDragThresholdPx)
        generator.writeFieldName("pointerTypes")
        generator.writeStartObject()
        pointerTypes.serialize(generator)
        generator.writeEndObject()
    }
}
