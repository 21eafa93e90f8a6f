/*
 * Models a console message as a bridge message typed "IConsoleNotification", and writes it to and
 * reads it from JSON. serialize writes the base message output first, then logType and message,
 * then stack and url only when they are set. The companion parse does the reverse from an
 * ObjectNode, so an omitted stack or url comes back as null.
 */
package com.telnetro.nativebridge.message.console

import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

class ConsoleNotification(
    val logType: ConsoleNotificationLogType,
    val message: String,
    val stack: String? = null,
    val url: String? = null
    ): NativeBridgeMessage("IConsoleNotification") {
    /**
     * Example: ConsoleNotification(ERROR, "boom") writes logType "error" and message "boom", with
     * no stack or url fields at all.
     */
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
        generator.writeFieldName("logType")
        logType.serialize(generator)
        generator.writeFieldName("message")
        generator.writeString(message)
        if (stack != null) {
            generator.writeFieldName("stack")
            generator.writeString(stack)
        }
        if (url != null) {
            generator.writeFieldName("url")
            generator.writeString(url)
        }
    }

    companion object {
        fun parse(node: ObjectNode): ConsoleNotification {
            // A missing required field throws IOException, but a field present as JSON null is not
            // Kotlin null and passes this check.
            val logTypeNode = node.get("logType") ?: throw IOException("JsonParser: Property missing when parsing ConsoleNotification: 'logType'")
            val logTypeValue = ConsoleNotificationLogType.parse(logTypeNode)
            val messageNode = node.get("message") ?: throw IOException("JsonParser: Property missing when parsing ConsoleNotification: 'message'")
            val messageValue = messageNode.asText()
            val stackNode: JsonNode? = node.get("stack")
            val stackValue = stackNode?.asText()
            val urlNode: JsonNode? = node.get("url")
            val urlValue = urlNode?.asText()
            return ConsoleNotification(logTypeValue, messageValue, stackValue, urlValue)
        }
    }
}
