/*
 * Describes one visible rectangle of content and maps it to and from JSON: its client rectangle, a
 * locator, optional node data and a type. serialize writes the fields into an object the caller
 * opens and closes. parse rebuilds the instance from an ObjectNode, handing each part to RectJson,
 * LocatorParser, the node data parsers and VisibleContentRectType. A null nodeData is left out of
 * the output rather than written as null, and parse reads an absent nodeData as null.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException
import rectparse.RectJson
import locator.SimpleLocatorData
import locatordata.LocatorParser
import xmlmodel.Rect

data class VisibleContentRectData(
    val clientRect: Rect,
    val locator: SimpleLocatorData,
    val nodeData: EngineEventTargetNodeData? = null,
    val type: VisibleContentRectType
) {
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("clientRect")
        generator.writeStartObject()
        clientRect.writeJson(generator)
        generator.writeEndObject()

        generator.writeFieldName("locator")
        generator.writeStartObject()
        locator.serialize(generator)
        generator.writeEndObject()

        // Skipped entirely when null, and parse below reads a missing nodeData back as null, so
        // the field is optional in both directions.
        this.nodeData?.let {
            generator.writeFieldName("nodeData")
            generator.writeStartObject()
            it.serialize(generator)
            generator.writeEndObject()
        }

        // Written as a bare number taken from the enum's value, so ELEMENT becomes 2.
        generator.writeFieldName("type")
        type.serialize(generator)
    }

    companion object {
        fun parse(node: ObjectNode): VisibleContentRectData {
            val clientRect = node.get("clientRect")?.let {
                if (it is ObjectNode) {
                    RectJson.parseRect(it)
                } else {
                    throw IOException(
                        "JsonParser: Expected an object when parsing Rect. Actual: " + it
                    )
                }
            } ?: run {
                throw IOException("JsonParser: Property missing when parsing VisibleContentRectData: 'clientRect'")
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
                throw IOException("JsonParser: Property missing when parsing VisibleContentRectData: 'locator'")
            }

            // An absent nodeData gives null, and a present value must be an object whose nodeType
            // picks the parser, so the concrete subtype is rebuilt on read.
            val nodeData = node.get("nodeData")?.let {
                if (it is ObjectNode) {
                    // The subtype is chosen by the string form of nodeType, so a numeric 1 and a
                    // string "1" both match. A missing nodeType parses as the base type (UNKNOWN).
                    when (it.get("nodeType")?.asText()) {
                        "0", null -> EngineEventTargetNodeData.parse(it)
                        "1" -> EngineEventTargetXmlElementNodeData.parse(it)
                        "101" -> SyncMediaEngineEventTargetXmlElementNodeData.parse(it)
                        else -> throw IOException(
                            "JsonParser: Unknown subtype value when parsing EngineEventTargetNodeData: '" + it.get("nodeType").asText() + "'"
                        )
                    }
                } else {
                    throw IOException(
                        "JsonParser: Expected an object when parsing EngineEventTargetNodeData. Actual: " + it
                    )
                }
            }

            // VisibleContentRectType.parse accepts any node kind, so the value need not be an
            // object, and it throws for numbers it cannot map.
            val type = node.get("type")?.let {
                VisibleContentRectType.parse(it)
            } ?: run {
                throw IOException("JsonParser: Property missing when parsing VisibleContentRectData: 'type'")
            }

            return VisibleContentRectData(clientRect, locator, nodeData, type)
        }
    }
}
