/*
 * Bundles the result of a visible content rectangles query, with JSON conversion each way: an
 * optional bounding rectangle, a locator and the list of per-rectangle entries. serialize writes
 * each field into an object the caller opens. It emits boundingClientRect as an explicit null when
 * absent and puts each rect in its own object inside an array. parse rebuilds each part from an
 * ObjectNode, handing rect entries to VisibleContentRectData.parse. All three properties must be
 * present on read, though boundingClientRect may be null.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException
import rectparse.RectJson
import locator.SimpleLocatorData
import locatordata.LocatorParser
import xmlmodel.Rect

data class VisibleContentRectsResultData(
    val boundingClientRect: Rect?,
    val locator: SimpleLocatorData,
    val rects: List<VisibleContentRectData>
) {
    fun serialize(generator: JsonGenerator) {
        boundingClientRect?.let {
            generator.writeFieldName("boundingClientRect")
            generator.writeStartObject()
            it.writeJson(generator)
            generator.writeEndObject()
        } ?: run {
            generator.writeNullField("boundingClientRect")
        }

        generator.writeFieldName("locator")
        generator.writeStartObject()
        locator.serialize(generator)
        generator.writeEndObject()

        generator.writeFieldName("rects")
        generator.writeStartArray()
        // Each entry gets its own object wrapper because VisibleContentRectData.serialize writes
        // bare fields, list order is kept, and an empty list is written as [].
        rects.forEach {
            generator.writeStartObject()
            it.serialize(generator)
            generator.writeEndObject()
        }
        generator.writeEndArray()
    }

    companion object {
        /**
         * Properties are looked up by name, so their order in the input does not matter.
         */
        fun parse(node: ObjectNode): VisibleContentRectsResultData {
            // The property must be present, but may be an explicit JSON null
            val boundingClientRect = (node.get("boundingClientRect")
                ?: throw IOException("JsonParser: Property missing when parsing VisibleContentRectsResultData: 'boundingClientRect'")).let {
                if (it.isNull) {
                    null
                } else {
                    if (it is ObjectNode) {
                        RectJson.parseRect(it)
                    } else {
                        throw IOException(
                            "JsonParser: Expected an object when parsing Rect. Actual: " + it
                        )
                    }
                }
            }

            val locator = node.get("locator")?.let {
                if (it is ObjectNode) {
                    LocatorParser.parse(it)
                } else {
                    throw IOException(
                        "JsonParser: Expected an object when parsing SimpleLocatorData. Actual: " + it
                    )
                }
            } ?: run {
                throw IOException("JsonParser: Property missing when parsing VisibleContentRectsResultData: 'locator'")
            }

            // Elements are parsed in array order, any non-object element aborts the whole parse
            // with an IOException, and an empty array gives an empty list.
            val rects = node.get("rects")?.let {
                it.map { item ->
                    if (item is ObjectNode) {
                        VisibleContentRectData.parse(item)
                    } else {
                        throw IOException(
                            "JsonParser: Expected an object when parsing VisibleContentRectData. Actual: " + item
                        )
                    }
                }
            } ?: run {
                throw IOException("JsonParser: Property missing when parsing VisibleContentRectsResultData: 'rects'")
            }

            return VisibleContentRectsResultData(boundingClientRect, locator, rects)
        }
    }
}
