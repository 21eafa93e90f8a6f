package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/**
 * Describes the type of node that can be the target for an event.
 */
enum class EngineEventTargetNodeType(val value: Int) {
    /** The type of the node is unknown */
    UNKNOWN(0),

    /** The target is a regular XML element */
    XML_ELEMENT(1),

    /** The target is a SMIL element */
    SYNC_MEDIA_XML_ELEMENT(101);

    /**
     * Written as the integer value, for example 101 for SYNC_MEDIA_XML_ELEMENT, which the parent
     * dispatch in EngineEventTargetNodeData matches by text form.
     */
    fun serialize(generator: JsonGenerator) {
        generator.writeNumber(this.value)
    }

    companion object {
        private val valueMapper: Map<Int, EngineEventTargetNodeType> by lazy(app.enumlookup.EnumLookupFactory(0, 4) as () -> Map<Int, EngineEventTargetNodeType>)

        fun parse(node: JsonNode) : EngineEventTargetNodeType {
            // asInt turns non-numeric input into 0, so such a node parses as UNKNOWN instead of
            // throwing.
            return valueMapper.getOrElse(node.asInt()) { throw IOException("JsonParser: Unexpected enum value for EngineEventTargetNodeType: '$node'") }
        }
    }
}
