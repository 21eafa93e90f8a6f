/*
 * Base for the bridge messages, holding the type discriminator. Serialize writes only the type
 * field, so the caller must open and close the enclosing JSON object, and subclasses call it
 * before adding their own fields.
 */
package com.telnetro.nativebridge.message

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

open class NativeBridgeMessage(val type: String) {

    open fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("type")
        generator.writeString(type)
    }

    companion object {

        fun parse(node: ObjectNode): NativeBridgeMessage {
            val type: String = node["type"]?.asText() ?: throw IOException(
                "JsonParser: Property missing when parsing NativeBridgeMessage: 'type'"
            )
            return NativeBridgeMessage(type)
        }
    }
}
