/*
 * Defines the outgoing annotation-layer messages of the native bridge as a sealed family in which
 * each subclass carries a layer id plus its own payload and can turn itself into JSON and back.
 * Each serialize first calls the base class and then appends its own fields to an object the
 * caller has already opened. Nested values (options and view annotation definitions) are wrapped
 * in start/end object calls here and filled in by their own serialize. Each companion parse reads
 * the same field names from an ObjectNode and throws IOException when a key is absent or an
 * expected object is not one, so serialize and parse mirror each other field for field.
 */
package com.telnetro.nativebridge.message.annotationlayer

import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.readingsystem.base.ReaderViewAnnotationLayerOptions
import com.telnetro.readingsystem.base.ReaderViewAnnotationOptions
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Each subclass hands its own fixed type string to NativeBridgeMessage through this constructor,
 * so the kind of message is set by which subclass is built, not by any field.
 */
internal sealed class AnnotationLayerOutgoingNotification constructor(type: String) : NativeBridgeMessage(type) {
    class SetVisible(val layerId: Int, val visible: Boolean) : AnnotationLayerOutgoingNotification("IAnnotationLayerSetVisibleNotification") {
        override fun serialize(generator: JsonGenerator) {
            // The base output comes first and the fields below are appended to the same open
            // object, so this call has to stay ahead of them.
            super.serialize(generator)

            generator.writeFieldName("layerId")
            generator.writeNumber(layerId)

            generator.writeFieldName("visible")
            generator.writeBoolean(visible)
        }

        internal companion object {
            fun parse(node: ObjectNode): SetVisible {
                val layerId = run {
                    // Only a missing key throws: a present key with a non-numeric value does not
                    // fail, because Jackson's asInt falls back to 0, and a JSON null value also
                    // yields 0.
                    val attribute = node.get("layerId") ?: throw IOException("JsonParser: Property missing when parsing SetVisible: 'layerId'")
                    attribute.asInt()
                }

                val visible = run {
                    // asBoolean is lenient in the same way: the text "true" becomes true, while a
                    // JSON null or any value that cannot be converted becomes false.
                    val attribute = node.get("visible") ?: throw IOException("JsonParser: Property missing when parsing SetVisible: 'visible'")
                    attribute.asBoolean()
                }

                return SetVisible(layerId, visible)
            }
        }
    }

    class CreateViewAnnotations(val layerId: Int, val viewAnnotationDefs: List<ViewAnnotationDef>) : AnnotationLayerOutgoingNotification("IAnnotationLayerCreateViewAnnotationsNotification") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            generator.writeFieldName("layerId")
            generator.writeNumber(layerId)

            generator.writeFieldName("viewAnnotationDefs")
            // Each definition becomes its own object inside the array, in list order; an empty
            // list is written as [].
            generator.writeStartArray()
            for (item in viewAnnotationDefs) {
                generator.writeStartObject()
                item.serialize(generator)
                generator.writeEndObject()
            }
            generator.writeEndArray()
        }

        internal companion object {
            fun parse(node: ObjectNode): CreateViewAnnotations {
                val layerId = run {
                    val attribute = node.get("layerId") ?: throw IOException("JsonParser: Property missing when parsing CreateViewAnnotations: 'layerId'")
                    attribute.asInt()
                }

                val viewAnnotationDefs = run {
                    val attribute = node.get("viewAnnotationDefs") ?: throw IOException("JsonParser: Property missing when parsing CreateViewAnnotations: 'viewAnnotationDefs'")
                         // map walks the node's children: for an array these are its elements in
                         // order, for an object its field values, and a scalar has none, so it
                         // yields an empty list; every child must itself be an object or parsing
                         // stops with IOException.
                         attribute.map { entry ->
                             if (entry !is ObjectNode) {
                                 throw IOException("${entry}JsonParser: Expected an object when parsing ViewAnnotationDef. Actual: ")
                             }
                             ViewAnnotationDef.parse(entry)
                        }
                }

                return CreateViewAnnotations(layerId, viewAnnotationDefs)
            }
        }
    }

    class DestroyViewAnnotation(val layerId: Int, val viewAnnotationId: Int) : AnnotationLayerOutgoingNotification("IAnnotationLayerDestroyViewAnnotationNotification") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            generator.writeFieldName("layerId")
            generator.writeNumber(layerId)

            generator.writeFieldName("viewAnnotationId")
            generator.writeNumber(viewAnnotationId)
        }

        internal companion object {
            fun parse(node: ObjectNode): DestroyViewAnnotation {
                val layerId = run {
                    val attribute = node.get("layerId") ?: throw IOException("JsonParser: Property missing when parsing DestroyViewAnnotation: 'layerId'")
                    attribute.asInt()
                }

                val viewAnnotationId = run {
                    val attribute = node.get("viewAnnotationId") ?: throw IOException("JsonParser: Property missing when parsing DestroyViewAnnotation: 'viewAnnotationId'")
                    attribute.asInt()
                }

                return DestroyViewAnnotation(layerId, viewAnnotationId)
            }
        }
    }

    /**
     * Carries only the layer id; no annotation ids are sent, unlike DestroyViewAnnotation.
     */
    class DestroyAllViewAnnotations(val layerId: Int) : AnnotationLayerOutgoingNotification("IAnnotationLayerDestroyAllViewAnnotationsNotification") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            generator.writeFieldName("layerId")
            generator.writeNumber(layerId)
        }

        internal companion object {
            fun parse(node: ObjectNode): DestroyAllViewAnnotations {
                val layerId = run {
                    val attribute = node.get("layerId") ?: throw IOException("JsonParser: Property missing when parsing DestroyAllViewAnnotations: 'layerId'")
                    attribute.asInt()
                }

                return DestroyAllViewAnnotations(layerId)
            }
        }
    }

    class SetDefaultViewAnnotationOptions(val layerId: Int, val defaultViewAnnotationOptions: ReaderViewAnnotationOptions) : AnnotationLayerOutgoingNotification("IAnnotationLayerSetDefaultViewAnnotationOptionsNotification") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            generator.writeFieldName("layerId")
            generator.writeNumber(layerId)
            generator.writeFieldName("defaultViewAnnotationOptions")
            // ReaderViewAnnotationOptions.serialize writes only fields, so the object braces are
            // opened and closed here around it, the same way as for each ViewAnnotationDef.
            generator.writeStartObject()
            defaultViewAnnotationOptions.serialize(generator)
            generator.writeEndObject()
        }

        internal companion object {
            fun parse(node: ObjectNode): SetDefaultViewAnnotationOptions {
                val layerId = run {
                    val attribute = node.get("layerId") ?: throw IOException("JsonParser: Property missing when parsing SetDefaultViewAnnotationOptions: 'layerId'")
                    attribute.asInt()
                }

                val defaultViewAnnotationOptions = run {
                    val attribute = node.get("defaultViewAnnotationOptions") ?: throw IOException("JsonParser: Property missing when parsing SetDefaultViewAnnotationOptions: 'defaultViewAnnotationOptions'")
                    // A JSON null here comes back from get as a null node rather than Kotlin null,
                    // so it fails this check and throws; unlike SetViewAnnotationOptions, these
                    // default options cannot be null.
                    if (attribute !is ObjectNode) {
                        throw IOException("${attribute}JsonParser: Expected an object when parsing ReaderViewAnnotationOptions. Actual: ")
                    }
                    ReaderViewAnnotationOptions.parse(attribute)
                }

                return SetDefaultViewAnnotationOptions(layerId, defaultViewAnnotationOptions)
            }
        }
    }

    class SetViewAnnotationOptions(val layerId: Int, val viewAnnotationId: Int, val viewAnnotationOptions: ReaderViewAnnotationOptions?) : AnnotationLayerOutgoingNotification("IAnnotationLayerSetViewAnnotationOptionsNotification") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            generator.writeFieldName("layerId")
            generator.writeNumber(layerId)

            generator.writeFieldName("viewAnnotationId")
            generator.writeNumber(viewAnnotationId)

            // Null options are written as an explicit JSON null rather than being left out,
            // because parse below requires the key to be present.
            if (viewAnnotationOptions != null) {
                generator.writeFieldName("viewAnnotationOptions")
                generator.writeStartObject()
                viewAnnotationOptions.serialize(generator)
                generator.writeEndObject()
            } else {
                generator.writeNullField("viewAnnotationOptions")
            }
        }

        internal companion object {
            fun parse(node: ObjectNode): SetViewAnnotationOptions {
                val layerId = run {
                    val attribute = node.get("layerId") ?: throw IOException("JsonParser: Property missing when parsing SetViewAnnotationOptions: 'layerId'")
                    attribute.asInt()
                }

                val viewAnnotationId = run {
                    val attribute = node.get("viewAnnotationId") ?: throw IOException("JsonParser: Property missing when parsing SetViewAnnotationOptions: 'viewAnnotationId'")
                    attribute.asInt()
                }

                val viewAnnotationOptions = run {
                    // The key is mandatory but its value may be JSON null: for example
                    // {"layerId":1,"viewAnnotationId":5,"viewAnnotationOptions":null} parses to
                    // options == null, while leaving the key out throws.
                    val attribute = node.get("viewAnnotationOptions") ?: throw IOException("JsonParser: Property missing when parsing SetViewAnnotationOptions: 'viewAnnotationOptions'")
                    val value: ReaderViewAnnotationOptions?
                    if (attribute.isNull) {
                        value = null
                    } else {
                        // Any non-null value that is not an object, such as a number or a string,
                        // is rejected here instead of being passed on to
                        // ReaderViewAnnotationOptions.parse.
                        if (attribute !is ObjectNode) {
                            throw IOException("${attribute}JsonParser: Expected an object when parsing ReaderViewAnnotationOptions. Actual: ")
                        }
                        value = ReaderViewAnnotationOptions.parse(attribute)
                    }
                    value
                }

                return SetViewAnnotationOptions(layerId, viewAnnotationId, viewAnnotationOptions)
            }
        }
    }

    class SetLayerOptions(val layerId: Int, val layerOptions: ReaderViewAnnotationLayerOptions) : AnnotationLayerOutgoingNotification("IAnnotationLayerSetLayerOptionsNotification") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)

            generator.writeFieldName("layerId")
            generator.writeNumber(layerId)
            generator.writeFieldName("layerOptions")
            generator.writeStartObject()
            layerOptions.serialize(generator)
            generator.writeEndObject()
        }

        internal companion object {
            fun parse(node: ObjectNode): SetLayerOptions {
                val layerId = run {
                    val attribute = node.get("layerId") ?: throw IOException("JsonParser: Property missing when parsing SetLayerOptions: 'layerId'")
                    attribute.asInt()
                }

                val layerOptions = run {
                    val attribute = node.get("layerOptions") ?: throw IOException("JsonParser: Property missing when parsing SetLayerOptions: 'layerOptions'")
                    // Same rule as the default options: layerOptions must be a JSON object, and a
                    // JSON null is rejected.
                    if (attribute !is ObjectNode) {
                        throw IOException("${attribute}JsonParser: Expected an object when parsing ReaderViewAnnotationLayerOptions. Actual: ")
                    }
                    ReaderViewAnnotationLayerOptions.parse(attribute)
                }

                return SetLayerOptions(layerId, layerOptions)
            }
        }
    }

    /**
     * Subclasses reach NativeBridgeMessage through this override; it adds nothing of its own and
     * only delegates.
     */
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
    }
}
