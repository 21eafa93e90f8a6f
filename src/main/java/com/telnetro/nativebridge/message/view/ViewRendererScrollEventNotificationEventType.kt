/*
 * Maps the two renderer scroll event kinds to and from their JSON string form.
 */
package com.telnetro.nativebridge.message.view

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

enum class ViewRendererScrollEventNotificationEventType(val value: String) {
    RENDERER_SCROLL_CANCELED("rendererScrollCanceled"),
    RENDERER_SCROLL_STARTED("rendererScrollStarted");

    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeString(value)
    }

    companion object {
        /**
         * The map is built on first use from every constant, keyed by its value string, so a new
         * constant is found by parse without edits here.
         */
        private val valueMapper: Map<String, ViewRendererScrollEventNotificationEventType> by lazy {
            buildMap {
                for (value in ViewRendererScrollEventNotificationEventType.values()) {
                    put(value.value, value)
                }
            }
        }

        @Throws(IOException::class)
        fun parse(node: JsonNode): ViewRendererScrollEventNotificationEventType {
            // Matching is exact and case-sensitive: "rendererScrollStarted" gives
            // RENDERER_SCROLL_STARTED, while any other text throws IOException quoting the node.
            return valueMapper[node.asText()] ?: throw IOException("JsonParser: Unexpected enum value for ViewRendererScrollEventNotificationEventType: '$node'")
        }
    }
}
