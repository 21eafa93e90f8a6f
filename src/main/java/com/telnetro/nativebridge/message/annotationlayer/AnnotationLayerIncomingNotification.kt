/*
 * Defines the notifications the annotation layer sends in, as a sealed family that shares the base
 * type field. Each subclass writes its type first through super.serialize, then layerId and
 * viewAnnotationId, then its own payload. Each parse reads the same keys back and throws
 * IOException when one is missing. The two mouse events nest a MouseEngineEventData object: this
 * code opens and closes that object around its serialize call, and parse hands it to
 * MouseEngineEventData.parse only after checking that it is an object.
 */
package com.telnetro.nativebridge.message.annotationlayer

import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.readingsystem.base.MouseEngineEventData
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Sealed, so a when over its subclasses can list all three without an else branch.
 */
sealed class AnnotationLayerIncomingNotification(type: String) : NativeBridgeMessage(type) {

    /**
     * Adds nothing to the base: the override only passes through, so subclasses still get the type
     * field from super.serialize.
     */
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
    }

    class ViewAnnotationClickEvent(val layerId: Int, val viewAnnotationId: Int, val clickEvent: MouseEngineEventData) :
        AnnotationLayerIncomingNotification(
        type = "IAnnotationLayerViewAnnotationClickEventNotification",
    ) {

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("layerId")
            generator.writeNumber(layerId)
            generator.writeFieldName("viewAnnotationId")
            generator.writeNumber(viewAnnotationId)
            generator.writeFieldName("clickEvent")
            // Bracketed here in the same way as the base serialize, which writes fields but leaves
            // the object's start and end to its caller.
            generator.writeStartObject()
            clickEvent.serialize(generator)
            generator.writeEndObject()
        }

        companion object {

            fun parse(node: ObjectNode): ViewAnnotationClickEvent {
                // asInt does not reject non-numeric values: the text "7" gives 7, while the text
                // "abc" or a JSON null gives 0 rather than an error.
                val layerId: Int = node["layerId"]?.asInt() ?: throw IOException(
                    "JsonParser: Property missing when parsing ViewAnnotationClickEvent: 'layerId'"
                )
                val viewAnnotationId: Int = node["viewAnnotationId"]?.asInt() ?: throw IOException(
                    "JsonParser: Property missing when parsing ViewAnnotationClickEvent: 'viewAnnotationId'"
                )
                // A missing key and a non-object value fail at different points: absence reaches
                // the elvis throw, while an array or a string fails the type check inside let
                // first.
                val clickEvent: MouseEngineEventData = node["clickEvent"]?.let { c_node ->
                    if (c_node !is ObjectNode) throw IOException("JsonParser: Expected an object when parsing MouseEngineEventData. Actual: ${c_node}")
                    MouseEngineEventData.parse(c_node)
                } ?: throw IOException(
                    "JsonParser: Property missing when parsing ViewAnnotationClickEvent: 'clickEvent'"
                )
                return ViewAnnotationClickEvent(layerId, viewAnnotationId, clickEvent)
            }
        }
    }

    class ViewAnnotationContextMenuEvent(val layerId: Int, val viewAnnotationId: Int, val contextMenuEvent: MouseEngineEventData) :
        AnnotationLayerIncomingNotification(
        type = "IAnnotationLayerViewAnnotationContextMenuEventNotification",
    ) {

        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("layerId")
            generator.writeNumber(layerId)
            generator.writeFieldName("viewAnnotationId")
            generator.writeNumber(viewAnnotationId)
            generator.writeFieldName("contextMenuEvent")
            generator.writeStartObject()
            contextMenuEvent.serialize(generator)
            generator.writeEndObject()
        }

        companion object {

            fun parse(node: ObjectNode): ViewAnnotationContextMenuEvent {
                // Uses the same coercion as the click event: a present but non-numeric layerId
                // parses as 0, so only an absent key is rejected.
                val layerId: Int = node["layerId"]?.asInt() ?: throw IOException(
                    "JsonParser: Property missing when parsing ViewAnnotationContextMenuEvent: 'layerId'"
                )
                val viewAnnotationId: Int = node["viewAnnotationId"]?.asInt() ?: throw IOException(
                    "JsonParser: Property missing when parsing ViewAnnotationContextMenuEvent: 'viewAnnotationId'"
                )
                val contextMenuEvent: MouseEngineEventData = node["contextMenuEvent"]?.let { c_node ->
                    if (c_node !is ObjectNode) throw IOException("JsonParser: Expected an object when parsing MouseEngineEventData. Actual: ${c_node}")
                    MouseEngineEventData.parse(c_node)
                } ?: throw IOException(
                    "JsonParser: Property missing when parsing ViewAnnotationContextMenuEvent: 'contextMenuEvent'"
                )
                return ViewAnnotationContextMenuEvent(layerId, viewAnnotationId, contextMenuEvent)
            }
        }
    }

    class ViewAnnotationInView(val layerId: Int, val viewAnnotationId: Int, val inView: Boolean) :
        AnnotationLayerIncomingNotification(
        type = "IAnnotationLayerViewAnnotationInViewNotification",
    ) {

        /**
         * Unlike the two mouse events, this notification has a flat boolean payload, so no nested
         * object is opened.
         */
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("layerId")
            generator.writeNumber(layerId)
            generator.writeFieldName("viewAnnotationId")
            generator.writeNumber(viewAnnotationId)
            generator.writeFieldName("inView")
            generator.writeBoolean(inView)
        }

        companion object {

            fun parse(node: ObjectNode): ViewAnnotationInView {
                val layerId: Int = node["layerId"]?.asInt() ?: throw IOException(
                    "JsonParser: Property missing when parsing ViewAnnotationInView: 'layerId'"
                )
                val viewAnnotationId: Int = node["viewAnnotationId"]?.asInt() ?: throw IOException(
                    "JsonParser: Property missing when parsing ViewAnnotationInView: 'viewAnnotationId'"
                )
                // asBoolean is lenient too: the text "true" gives true, while other text or a JSON
                // null gives false, so only a missing key throws.
                val inView: Boolean = node["inView"]?.asBoolean() ?: throw IOException(
                    "JsonParser: Property missing when parsing ViewAnnotationInView: 'inView'"
                )
                return ViewAnnotationInView(layerId, viewAnnotationId, inView)
            }
        }
    }
}
