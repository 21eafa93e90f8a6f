/*
 * Converts four provider settings (an id, an optional list of resource metadata and two flags) to
 * and from JSON through Jackson. `serialize` writes only name/value pairs into an object the
 * caller has already opened, so the caller must write the start and end of that object around the
 * call. `parse` reads the same four keys back from an `ObjectNode` and rejects input where any key
 * is absent. A null manifest is written as an explicit JSON null and parsed back as null, so null
 * and an empty list stay distinct after a round trip.
 */
package com.telnetro.nativebridge.message.readingsystemengine

import app.media.ResourceMetadata
import parsing.ResourceMetadataParser

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode

import java.io.IOException

data class NativeResourceProviderOptions(
    val id: Int,
    val resourceManifest: List<ResourceMetadata>?,
    val useXTelnetroRangeHeader: Boolean,
    val allowRequestsFromHtmlElements: Boolean
) {

    /**
     * Emits fields in a fixed order (id, manifest, two flags), with no surrounding braces, so it
     * can be merged into an enclosing object.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("id")
        generator.writeNumber(id)

        val resourceManifest = this.resourceManifest
        if (resourceManifest != null) {
            generator.writeFieldName("resourceManifest")
            generator.writeStartArray()
            for (data in resourceManifest) {
                // `writeTo` writes only the entry's fields, so each entry gets its own braces
                // here.
                generator.writeStartObject()
                data.writeTo(generator)
                generator.writeEndObject()
            }
            generator.writeEndArray()
        } else {
            // The key is still written with a null value, because `parse` throws when the key is
            // absent.
            generator.writeNullField("resourceManifest")
        }

        generator.writeFieldName("useXTelnetroRangeHeader")
        generator.writeBoolean(useXTelnetroRangeHeader)

        generator.writeFieldName("allowRequestsFromHtmlElements")
        generator.writeBoolean(allowRequestsFromHtmlElements)
    }

    /**
     * Lists all four properties in declaration order, printing the manifest through the list's own
     * `toString`.
     */
    override fun toString(): String = StringBuilder().apply {
        append("NativeResourceProviderOptions(")
        append("id=")
        append(id)
        append(", ")
        append("resourceManifest=")
        append(resourceManifest)
        append(", ")
        append("useXTelnetroRangeHeader=")
        append(useXTelnetroRangeHeader)
        append(", ")
        append("allowRequestsFromHtmlElements=")
        append(allowRequestsFromHtmlElements)
        append(')')
    }.toString()

    companion object {

        @Throws(IOException::class)
        fun parse(node: ObjectNode): NativeResourceProviderOptions {
            // Only a missing key throws; `asInt` falls back to 0 for a non-numeric node, so `"id":
            // "abc"` yields 0.
            val idElement = node.get("id") ?: throw IOException("JsonParser: Property missing when parsing NativeResourceProviderOptions: 'id'")
            val idValue = idElement.asInt()

            val resourceManifestElement = node.get("resourceManifest") ?: throw IOException("JsonParser: Property missing when parsing NativeResourceProviderOptions: 'resourceManifest'")
            // JSON null gives a null manifest, while `[]` gives an empty list.
            val resourceManifestValue = if (resourceManifestElement.isNull) {
                null
            } else {
                // Every element must be a JSON object; a single element of another kind, such as a
                // number, fails the whole parse.
                resourceManifestElement.map { node ->
                    when (node) {
                        is ObjectNode -> {
                            ResourceMetadataParser.parse(node)
                        }

                        else -> {
                            throw IOException("JsonParser: Expected an object when parsing ResourceMetadata. Actual: $node")
                        }
                    }
                }
            }

            val useXTelnetroRangeHeaderElement = node.get("useXTelnetroRangeHeader") ?: throw IOException("JsonParser: Property missing when parsing NativeResourceProviderOptions: 'useXTelnetroRangeHeader'")
            // `asBoolean` coerces rather than rejects, so a node of an unexpected type such as an
            // array yields false.
            val useXTelnetroRangeHeaderValue = useXTelnetroRangeHeaderElement.asBoolean()

            val allowRequestsFromHtmlElementsElement = node.get("allowRequestsFromHtmlElements") ?: throw IOException("JsonParser: Property missing when parsing NativeResourceProviderOptions: 'allowRequestsFromHtmlElements'")
            val allowRequestsFromHtmlElementsValue = allowRequestsFromHtmlElementsElement.asBoolean()

            return NativeResourceProviderOptions(
                id = idValue,
                resourceManifest = resourceManifestValue,
                useXTelnetroRangeHeader = useXTelnetroRangeHeaderValue,
                allowRequestsFromHtmlElements = allowRequestsFromHtmlElementsValue
            )
        }
    }
}
