/*
 * Carries an error reply across the bridge. Serialize writes the base type field, then errorType
 * and message, and adds namespace and stack only when they are set. Parse reverses this: it
 * requires errorType and message and leaves the other two null when they are absent.
 */
package com.telnetro.nativebridge.message

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

class NativeBridgeErrorResponse(val errorType: String, val message: String, val namespace: String? = null, val stack: String? = null) :
    NativeBridgeMessage(
        type = "INativeBridgeErrorResponse",
    ) {

    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
        generator.writeFieldName("errorType")
        generator.writeString(errorType)
        generator.writeFieldName("message")
        generator.writeString(message)
        // Optional fields are left out entirely rather than written as JSON null, so parse sees
        // them as absent and keeps them null.
        if (namespace != null) {
            generator.writeFieldName("namespace")
            generator.writeString(namespace)
        }
        if (stack != null) {
            generator.writeFieldName("stack")
            generator.writeString(stack)
        }
    }

    companion object {

        fun parse(node: ObjectNode): NativeBridgeErrorResponse {
            // A present but non-text value is converted by asText rather than rejected, and an
            // explicit JSON null becomes the text "null" instead of throwing.
            val errorType: String = node["errorType"]?.asText() ?: throw IOException(
                "JsonParser: Property missing when parsing NativeBridgeErrorResponse: 'errorType'"
            )
            val message: String = node["message"]?.asText() ?: throw IOException(
                "JsonParser: Property missing when parsing NativeBridgeErrorResponse: 'message'"
            )
            val namespace: String? = node["namespace"]?.asText()
            val stack: String? = node["stack"]?.asText()
            return NativeBridgeErrorResponse(errorType, message, namespace, stack)
        }
    }
}
