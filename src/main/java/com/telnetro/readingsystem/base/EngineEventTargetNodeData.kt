package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * An engine node which can be the target of an engine event. The exact data stored in this class depends on the publication format.
 */
open class EngineEventTargetNodeData(
    /** The type of node that is contained */
    val nodeType: EngineEventTargetNodeType = EngineEventTargetNodeType.UNKNOWN,

    /** The parent node of this node */
    val parent: EngineEventTargetNodeData?
) {

    /**
     * Writes only this node's fields; the caller must already have opened the enclosing JSON
     * object, and subclasses append their own fields after calling this.
     */
    open fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("nodeType")
        nodeType.serialize(generator)
        val parentData = parent
        if (parentData != null) {
            generator.writeFieldName("parent")
            generator.writeStartObject()
            parentData.serialize(generator)
            generator.writeEndObject()
        } else {
            // The parent field is always written, as explicit null for a root node, because parse
            // rejects a record where it is absent.
            generator.writeNullField("parent")
        }
    }

    companion object {
        fun parse(node: ObjectNode) : EngineEventTargetNodeData {
            val nodeTypeTemp = node["nodeType"]
            // An absent nodeType falls back to UNKNOWN, but a present value not in the enum makes
            // parse throw.
            val nodeType = if (nodeTypeTemp == null) EngineEventTargetNodeType.UNKNOWN else EngineEventTargetNodeType.parse(nodeTypeTemp)
            // A missing parent is an error while a JSON null is accepted, so only the explicit
            // null marks a root node.
            val parentTemp = node["parent"] ?: throw IOException("JsonParser: Property missing when parsing EngineEventTargetNodeData: 'parent'")
            val parent = if (parentTemp.isNull) null else run {
                if (parentTemp !is ObjectNode) throw IOException("JsonParser: Expected an object when parsing EngineEventTargetNodeData. Actual: $parentTemp")
                // The subtype is chosen by the text form of the parent's node type
                when (parentTemp["nodeType"]?.asText()) {
                    "1" -> EngineEventTargetXmlElementNodeData.parse(parentTemp)
                    "0", null -> EngineEventTargetNodeData.parse(parentTemp)
                    "101" -> SyncMediaEngineEventTargetXmlElementNodeData.parse(parentTemp)
                    else -> throw IOException("JsonParser: Unknown subtype value when parsing EngineEventTargetNodeData: '${parentTemp["nodeType"].asText()}'")
                }
            }

            // The result is always the base type; the subtype choice above applies only to the
            // parent.
            return EngineEventTargetNodeData(
                nodeType,
                parent
            )
        }
    }
}
