/*
 * Holds the display and interaction settings for a PDF reader publication and converts them to and
 * from JSON with Jackson. serialize writes every field into an object the caller has already
 * opened, and leaves out defaultLocatorUrl when it is null. parse rebuilds an instance from an
 * ObjectNode and fills each absent key with the same default the constructor uses.
 */
package com.telnetro.readingsystem.formatadapter.pdf

import com.telnetro.readingsystem.base.ReaderPublicationClipboardOptions
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class PdfReaderPublicationOptions(
    val highResScaleThreshold: Double = 1.1,
    val includeContentLocationInPointerMoveEvents: Boolean = false,
    val maxCanvasPixels: Int = 8_388_608,
    val additionalLocatorUrls: List<String> = emptyList(),
    val clipboardOptions: ReaderPublicationClipboardOptions = ReaderPublicationClipboardOptions(),
    val defaultLocatorUrl: String? = null,
    val preventDefaultContextMenu: Boolean = false,
    val preventDragAndDropActions: Boolean = true
    ) {
    /**
     * Writes only field names and values, so the caller must place writeStartObject and
     * writeEndObject around this call.
     */
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("highResScaleThreshold")
        generator.writeNumber(highResScaleThreshold)
        generator.writeFieldName("includeContentLocationInPointerMoveEvents")
        generator.writeBoolean(includeContentLocationInPointerMoveEvents)
        generator.writeFieldName("maxCanvasPixels")
        generator.writeNumber(maxCanvasPixels)
        generator.writeFieldName("additionalLocatorUrls")
        // The list is always written as an array, so an empty list becomes [] rather than being
        // left out.
        generator.writeStartArray()
        
        additionalLocatorUrls.forEach({ element -> 
            generator.writeString(element)
        })
        
        generator.writeEndArray()
        generator.writeFieldName("clipboardOptions")
        // The braces of the nested object are written here, around the clipboard options' own
        // serialize call.
        generator.writeStartObject()
        this.clipboardOptions.serialize(generator)
        generator.writeEndObject()
        // Optional field: only written when set
        if (defaultLocatorUrl != null) {
            generator.writeFieldName("defaultLocatorUrl")
            generator.writeString(defaultLocatorUrl)
        }
        generator.writeFieldName("preventDefaultContextMenu")
        generator.writeBoolean(preventDefaultContextMenu)
        generator.writeFieldName("preventDragAndDropActions")
        generator.writeBoolean(preventDragAndDropActions)
    }

    companion object {
        /**
         * When a key is missing, get returns null and the default is used. When a key is present
         * but holds the wrong type, Jackson coerces it instead. For example, a maxCanvasPixels of
         * "abc" becomes 0 rather than the default.
         */
        fun parse(node: ObjectNode): PdfReaderPublicationOptions {
            return PdfReaderPublicationOptions(
                
                    highResScaleThreshold = node.get("highResScaleThreshold")?.asDouble() ?: 1.1,
                includeContentLocationInPointerMoveEvents = node.get("includeContentLocationInPointerMoveEvents")?.asBoolean() ?: false,
                maxCanvasPixels = node.get("maxCanvasPixels")?.asInt() ?: 8_388_608,
                additionalLocatorUrls = node.get("additionalLocatorUrls")?.map { jsonNode ->
                    jsonNode.asText()
                } ?: emptyList(),
                clipboardOptions = node.get("clipboardOptions")?.let{ node ->
                    if (node !is ObjectNode) {
                        // A clipboardOptions key that holds an array or a scalar is rejected
                        // rather than falling back to the default.
                        throw IOException("JsonParser: Expected an object when parsing ReaderPublicationClipboardOptions. Actual: ${node}")
                    }
                    ReaderPublicationClipboardOptions.parse(node)
            
                } ?: ReaderPublicationClipboardOptions(),
                defaultLocatorUrl = node.get("defaultLocatorUrl")?.asText(),
                preventDefaultContextMenu = node.get("preventDefaultContextMenu")?.asBoolean() ?: false,
                preventDragAndDropActions = node.get("preventDragAndDropActions")?.asBoolean() ?: true,
                
            )
        }
    }

}
