/*
 * Describes an XML element targeted by a sync media engine event, extending the base element node
 * data with start and end positions on the sync media timeline, and converts it to and from
 * Jackson JSON. serialize writes fields into an object the caller opened, letting the base class
 * go first, then wraps each position in its own object braces. parse looks up every property by
 * name, so field order in the input does not matter, and it recurses through the parent chain,
 * building each ancestor before the child. Only nodeType may be absent; parent, namespaceURI and
 * prefix must be present but may be JSON null.
 */
package com.telnetro.readingsystem.base

import parser.JsonParsers
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import xmlmodel.AttributeData
import java.io.IOException

/// :nodoc:
class SyncMediaEngineEventTargetXmlElementNodeData(
    nodeType: EngineEventTargetNodeType = EngineEventTargetNodeType.SYNC_MEDIA_XML_ELEMENT, 
    parent: SyncMediaEngineEventTargetXmlElementNodeData?, 
    attributes: List<AttributeData>, 
    namespaceURI: String?, 
    nodeName: String, 
    prefix: String?, 
    
    val endPosition: SyncMediaTimelinePositionData, 
    
    val startPosition: SyncMediaTimelinePositionData
) : EngineEventTargetXmlElementNodeData(nodeType, parent, attributes, namespaceURI, nodeName, prefix) {
    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
        // Base element fields precede the positions; the caller owns the braces of the enclosing
        // object.
        super.serialize(generator)
        
        generator.writeFieldName("endPosition")
        // Each position's serialize emits bare fields, so the object braces are added here, and
        // the same holds for startPosition below.
        generator.writeStartObject()
        endPosition.serialize(generator)
        generator.writeEndObject()
        
        generator.writeFieldName("startPosition")
        generator.writeStartObject()
        startPosition.serialize(generator)
        generator.writeEndObject()
    }
    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): SyncMediaEngineEventTargetXmlElementNodeData {
            val nodeTypeValue = when (val nodeType = node.get("nodeType")) {
                // A missing nodeType defaults to SYNC_MEDIA_XML_ELEMENT; a present one goes
                // through the enum parser.
                null -> EngineEventTargetNodeType.SYNC_MEDIA_XML_ELEMENT
                else -> {
                    EngineEventTargetNodeType.parse(nodeType)
                }
            }
            val parentValue = when (val parent = node.get("parent")) {
                // An absent key and an explicit null differ: get returns Kotlin null only for a
                // missing key, which is an error, while "parent": null arrives as a null node and
                // ends the chain at the root.
                null -> throw IOException("JsonParser: Property missing when parsing SyncMediaEngineEventTargetXmlElementNodeData: 'parent'")
                else -> {
                    when {
                        parent.isNull -> {
                            null
                        }
                        parent is ObjectNode -> {
                            // Recursion runs once per ancestor: an element with two ancestors
                            // leads to two nested parse calls, the outermost ancestor carrying
                            // "parent": null, and a malformed ancestor fails the whole parse.
                            SyncMediaEngineEventTargetXmlElementNodeData.parse(parent)
                        }
                        else -> throw IOException("JsonParser: Expected an object when parsing SyncMediaEngineEventTargetXmlElementNodeData. Actual: $parent")
                    }
                }
            }
            val attributesValue = when (val attributes = node.get("attributes")) {
                null -> throw IOException("JsonParser: Property missing when parsing SyncMediaEngineEventTargetXmlElementNodeData: 'attributes'")
                else -> {
                    // Elements are mapped in order to AttributeData through JsonParsers, so the
                    // list keeps the input order; a single non-object element aborts the parse.
                    attributes.map { item ->
                        when (item) {
                            is ObjectNode -> {
                                JsonParsers.parseAttributeData(item)
                            }
                            else -> throw IOException("JsonParser: Expected an object when parsing AttributeData. Actual: $item")
                        }
                    }
                }
            }
            val namespaceURIValue = when (val namespaceURI = node.get("namespaceURI")) {
                null -> throw IOException("JsonParser: Property missing when parsing SyncMediaEngineEventTargetXmlElementNodeData: 'namespaceURI'")
                else -> {
                    when {
                        // JSON null maps to a Kotlin null namespace; any other value is read as
                        // text.
                        namespaceURI.isNull -> {
                            null
                        }
                        else -> {
                            namespaceURI.asText()
                        }
                    }
                }
            }
            val nodeNameValue = when (val nodeName = node.get("nodeName")) {
                null -> throw IOException("JsonParser: Property missing when parsing SyncMediaEngineEventTargetXmlElementNodeData: 'nodeName'")
                else -> {
                    // Unlike namespaceURI and prefix, nodeName has no null branch because the
                    // property is non-nullable.
                    nodeName.asText()
                }
            }
            val prefixValue = when (val prefix = node.get("prefix")) {
                null -> throw IOException("JsonParser: Property missing when parsing SyncMediaEngineEventTargetXmlElementNodeData: 'prefix'")
                else -> {
                    when {
                        // Same handling as namespaceURI: JSON null gives a null prefix, anything
                        // else is read as text.
                        prefix.isNull -> {
                            null
                        }
                        else -> {
                            prefix.asText()
                        }
                    }
                }
            }
            val endPositionValue = when (val endPosition = node.get("endPosition")) {
                null -> throw IOException("JsonParser: Property missing when parsing SyncMediaEngineEventTargetXmlElementNodeData: 'endPosition'")
                else -> {
                    // Positions must be objects; an explicit null is rejected here, unlike for
                    // parent.
                    when (endPosition) {
                        is ObjectNode -> {
                            SyncMediaTimelinePositionData.parse(endPosition)
                        }
                        else -> throw IOException("JsonParser: Expected an object when parsing SyncMediaTimelinePositionData. Actual: $endPosition")
                    }
                }
            }
            val startPositionValue = when (val startPosition = node.get("startPosition")) {
                null -> throw IOException("JsonParser: Property missing when parsing SyncMediaEngineEventTargetXmlElementNodeData: 'startPosition'")
                else -> {
                    when (startPosition) {
                        is ObjectNode -> {
                            SyncMediaTimelinePositionData.parse(startPosition)
                        }
                        else -> throw IOException("JsonParser: Expected an object when parsing SyncMediaTimelinePositionData. Actual: $startPosition")
                    }
                }
            }
            return SyncMediaEngineEventTargetXmlElementNodeData(
                nodeType = nodeTypeValue, 
                parent = parentValue, 
                attributes = attributesValue, 
                namespaceURI = namespaceURIValue, 
                nodeName = nodeNameValue, 
                prefix = prefixValue, 
                endPosition = endPositionValue, 
                startPosition = startPositionValue
            )
        }
    }
}
