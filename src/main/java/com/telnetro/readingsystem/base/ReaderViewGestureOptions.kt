/*
 * Converts the Reader View gesture options between JSON and this data class. serialize writes each
 * sub-option as a named nested object. parse reads those two keys back and uses the default
 * options for any key that is absent. Each sub-option class reads and writes only its own fields,
 * so this class opens and closes the nested objects around them.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Options for how the Reader View should handle certain gestures.
 *
 * Holds the options for the [ReaderViewGestureType.PAN_ZOOM] gesture in [panZoom] and for the
 * [ReaderViewGestureType.SWIPE_NAVIGATION] gesture in [swipeNavigation].
 */
data class ReaderViewGestureOptions(
    val panZoom: ReaderViewPanZoomGestureOptions = ReaderViewPanZoomGestureOptions(),
    val swipeNavigation: ReaderViewSwipeNavigationGestureOptions = ReaderViewSwipeNavigationGestureOptions()
) {
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        // This writes field names only, so the caller must already have started the enclosing
        // object. The nested serialize calls also write bare fields, which is why each call is
        // wrapped in writeStartObject and writeEndObject.
        generator.writeFieldName("panZoom")
        generator.writeStartObject()
        this.panZoom.serialize(generator)
        generator.writeEndObject()
        generator.writeFieldName("swipeNavigation")
        generator.writeStartObject()
        this.swipeNavigation.serialize(generator)
        generator.writeEndObject()
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): ReaderViewGestureOptions {
            // A missing key gives null here. That is why an empty object parses to the same value
            // as ReaderViewGestureOptions().
            val panZoomNode: JsonNode? = node.get("panZoom")
            
            val panZoom = if (panZoomNode == null) {
                ReaderViewPanZoomGestureOptions()
            } else {
                // An explicit JSON null arrives as Jackson's NullNode, which is not an ObjectNode.
                // So "panZoom": null throws instead of falling back to the default, and so does a
                // number or string.
                if (panZoomNode is ObjectNode) {
                    ReaderViewPanZoomGestureOptions.parse(panZoomNode)
                } else {
                    throw IOException("""JsonParser: Expected an object when parsing ReaderViewPanZoomGestureOptions. Actual: ${panZoomNode}""")
                }
            }

            val swipeNavigationNode: JsonNode? = node.get("swipeNavigation")
            // This follows the same rules as panZoom. Because panZoom is parsed first, its error
            // is the one reported when both keys are malformed.
            val swipeNavigation = if (swipeNavigationNode == null) {
                ReaderViewSwipeNavigationGestureOptions()
            } else {
                if (swipeNavigationNode is ObjectNode) {
                    ReaderViewSwipeNavigationGestureOptions.parse(swipeNavigationNode)
                } else {
                    throw IOException("""JsonParser: Expected an object when parsing ReaderViewSwipeNavigationGestureOptions. Actual: ${swipeNavigationNode}""")
                }
            }

            return ReaderViewGestureOptions(
                panZoom = panZoom,
                swipeNavigation = swipeNavigation
            )
        }
    }
}
