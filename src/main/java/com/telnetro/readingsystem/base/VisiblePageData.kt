/*
 * Holds where one visible page sits in the reading order and converts it to and from JSON with
 * Jackson. serialize writes the six fields into an object the caller has already opened, and hands
 * the rectangle and both locators to their own writers. parse reads them back from an ObjectNode
 * and requires every key to be present. Only boundingClientRect may be JSON null, so a page with
 * no rectangle survives a round trip while a null locator is rejected.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException
import rectparse.RectJson
import locator.SimpleLocatorData
import locatordata.LocatorParser
import publication.metadata.PageSpreadSlot
import xmlmodel.Rect

public data class VisiblePageData (
    val boundingClientRect: Rect?,
    val pageIndexInReflowedDocument: Int,
    val pageSpreadSlot: PageSpreadSlot,
    val rangeLocator: SimpleLocatorData,
    val readerDocumentIndexInSpine: Int,
    val startLocator: SimpleLocatorData
) {

    /**
     * Emits only name/value pairs, so the caller must open and close the surrounding object; parse
     * looks keys up by name, so reading back does not rely on this field order.
     */
    @Throws(IOException::class)
    public fun serialize(generator: JsonGenerator) {
        // The rectangle's writer emits only its fields, so the braces around it are opened and
        // closed here.
        if (boundingClientRect != null) {
            generator.writeFieldName("boundingClientRect")
            generator.writeStartObject()
            boundingClientRect.writeJson(generator)
            generator.writeEndObject()
        } else {
            // The key is written even when there is no rectangle, because parse throws if
            // boundingClientRect is absent but accepts an explicit null.
            generator.writeNullField("boundingClientRect")
        }
        

        generator.writeFieldName("pageIndexInReflowedDocument")
        generator.writeNumber(pageIndexInReflowedDocument)
        

        generator.writeFieldName("pageSpreadSlot")
        generator.writeString(pageSpreadSlot.value)
        

        generator.writeFieldName("rangeLocator")
        generator.writeStartObject()
        rangeLocator.serialize(generator)
        generator.writeEndObject()
        

        generator.writeFieldName("readerDocumentIndexInSpine")
        generator.writeNumber(readerDocumentIndexInSpine)
        

        generator.writeFieldName("startLocator")
        generator.writeStartObject()
        startLocator.serialize(generator)
        generator.writeEndObject()
        
    }

    public companion object {

        /**
         * Every key is required, and a missing one throws an IOException that names the property.
         */
        @Throws(IOException::class)
        public fun parse(node: ObjectNode): VisiblePageData {
            // For example, a JSON null gives null, an object goes to RectJson.parseRect, and a
            // number or string throws.
            val boundingClientRect = run {
                val property = node.get("boundingClientRect") ?: throw IOException("JsonParser: Property missing when parsing VisiblePageData: 'boundingClientRect'")
                when {
                    property.isNull -> null
                    property is ObjectNode -> RectJson.parseRect(property)
                    else -> throw IOException("JsonParser: Expected an object when parsing Rect. Actual: $property")
                }
            }

            // asInt does not fail on the wrong type: a JSON null or the text "abc" becomes 0 and
            // the text "3" becomes 3, so only a missing key throws.
            val pageIndexInReflowedDocument = node.get("pageIndexInReflowedDocument")?.asInt() ?: throw IOException("JsonParser: Property missing when parsing VisiblePageData: 'pageIndexInReflowedDocument'")

            val pageSpreadSlot = PageSpreadSlot.parse(node.get("pageSpreadSlot") ?: throw IOException("JsonParser: Property missing when parsing VisiblePageData: 'pageSpreadSlot'"))

            // Unlike the rectangle, a JSON null here is not an ObjectNode, so it throws.
            val rangeLocator = run {
                val property = node.get("rangeLocator") ?: throw IOException("JsonParser: Property missing when parsing VisiblePageData: 'rangeLocator'")
                when {
                    property is ObjectNode -> LocatorParser.parse(property)
                    else -> throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: $property")
                }
            }

            val readerDocumentIndexInSpine = node.get("readerDocumentIndexInSpine")?.asInt() ?: throw IOException("JsonParser: Property missing when parsing VisiblePageData: 'readerDocumentIndexInSpine'")

            val startLocator = run {
                val property = node.get("startLocator") ?: throw IOException("JsonParser: Property missing when parsing VisiblePageData: 'startLocator'")
                when {
                    property is ObjectNode -> LocatorParser.parse(property)
                    else -> throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: $property")
                }
            }

            return VisiblePageData(
                boundingClientRect = boundingClientRect,
                pageIndexInReflowedDocument = pageIndexInReflowedDocument,
                pageSpreadSlot = pageSpreadSlot,
                rangeLocator = rangeLocator,
                readerDocumentIndexInSpine = readerDocumentIndexInSpine,
                startLocator = startLocator,
            )
        }

    }
}
