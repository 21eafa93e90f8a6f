package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException
import parser.JsonParsers
import xmlmodel.AttributeData

/**
 * An XML element node which can be the target of an engine event.
 */
open class EngineEventTargetXmlElementNodeData(
    /** The type of node that is contained */
    nodeType: EngineEventTargetNodeType = EngineEventTargetNodeType.XML_ELEMENT,

    /** The parent node of this node */
    parent: EngineEventTargetXmlElementNodeData?,

    /**  The attributes on the target element */
    val attributes: List<AttributeData>,

    /** The namespace URI associated with this node */
    val namespaceURI: String?,

    /** The name of the node. If the node has a namespace prefix, the name is qualified with the namespace prefix in the same way that the name would appear in the document. For example: `"ns4:test-element"`  */
    val nodeName: String,

    /** The namespace prefix of the node, or null if no prefix is specified */
    val prefix: String?
) : EngineEventTargetNodeData(nodeType, parent) {
    /**
     * Field order follows the base fields, then attributes, namespaceURI, nodeName and prefix;
     * nullable fields are written as explicit nulls so parse finds every property present.
     */
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
        generator.writeFieldName("attributes")
        generator.writeStartArray()
        // Each attribute becomes its own object, and writeJson fills in only its fields between
        // the start and end markers written here.
        for (it in attributes) {
            generator.writeStartObject()
            it.writeJson(generator)
            generator.writeEndObject()
        }
        generator.writeEndArray()
        val namespaceURIData = namespaceURI
        if (namespaceURIData != null) {
            generator.writeFieldName("namespaceURI")
            generator.writeString(namespaceURIData)
        } else {
            generator.writeNullField("namespaceURI")
        }
        generator.writeFieldName("nodeName")
        generator.writeString(nodeName)
        val prefixData = prefix
        if (prefixData != null) {
            generator.writeFieldName("prefix")
            generator.writeString(prefixData)
        } else {
            generator.writeNullField("prefix")
        }
    }

    companion object {
        fun parse(node: ObjectNode) : EngineEventTargetXmlElementNodeData {
            val nodeTypeTemp = node["nodeType"]
            // An absent nodeType defaults to XML_ELEMENT, unlike the base class which defaults to
            // UNKNOWN.
            val nodeType = if (nodeTypeTemp == null) EngineEventTargetNodeType.XML_ELEMENT else EngineEventTargetNodeType.parse(nodeTypeTemp)
            val parentTemp = node["parent"] ?: throw IOException("JsonParser: Property missing when parsing EngineEventTargetXmlElementNodeData: 'parent'")
            val parent = if (parentTemp.isNull) null else run {
                if (parentTemp !is ObjectNode) throw IOException("JsonParser: Expected an object when parsing EngineEventTargetXmlElementNodeData. Actual: $parentTemp")
                // The parent is always parsed as this same element type, without the nodeType
                // dispatch the base class uses.
                EngineEventTargetXmlElementNodeData.parse(parentTemp)

            }
            val attributesTemp = node["attributes"] ?: throw IOException("JsonParser: Property missing when parsing EngineEventTargetXmlElementNodeData: 'attributes'")
            // Iterating a non-array node yields no elements, so a non-array attributes value
            // parses as an empty list; any non-object entry throws.
            val attributes = attributesTemp.map { if (it !is ObjectNode) throw IOException("JsonParser: Expected an object when parsing AttributeData. Actual: $it") else JsonParsers.parseAttributeData(it) }
            val namespaceURITemp = node["namespaceURI"] ?: throw IOException("JsonParser: Property missing when parsing EngineEventTargetXmlElementNodeData: 'namespaceURI'")
            // A JSON null gives a null URI, while any other value is taken as text, so a number
            // becomes its string form.
            val namespaceURI = if (namespaceURITemp.isNull) null else namespaceURITemp.asText()
            val nodeNameTemp = node["nodeName"] ?: throw IOException("JsonParser: Property missing when parsing EngineEventTargetXmlElementNodeData: 'nodeName'")
            // nodeName has no null check, so a JSON null is taken as text rather than rejected.
            val nodeName = nodeNameTemp.asText()
            val prefixTemp = node["prefix"] ?: throw IOException("JsonParser: Property missing when parsing EngineEventTargetXmlElementNodeData: 'prefix'")
            val prefix = if (prefixTemp.isNull) null else prefixTemp.asText()

            return EngineEventTargetXmlElementNodeData(
                nodeType,
                parent,
                attributes,
                namespaceURI,
                nodeName,
                prefix
            )
        }
    }
}
