/*
 * Maps console log levels to their JSON strings: serialize writes a constant's value, and parse
 * looks the text up in a lazily built table, failing on anything not in it.
 */
package com.telnetro.nativebridge.message.console

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

enum class ConsoleNotificationLogType(val value: String) {
    LOG("log"),
    ERROR("error"),
    WARN("warn"),
    INFO("info"),
    DEBUG("debug"),
    ONERROR("onerror");

    fun serialize(generator: JsonGenerator) {
        generator.writeString(this.value)
    }

    companion object {
        // Maps each serialized value back to its enum constant
        private val valueMapper by lazy {
            val mapper = HashMap<String, ConsoleNotificationLogType>()
            ConsoleNotificationLogType.values().forEach { mapper[it.value] = it }
            mapper
        }

        fun parse(node: JsonNode): ConsoleNotificationLogType {
            // Matching is exact and case-sensitive, so "Error" throws IOException quoting the
            // offending node.
            return valueMapper[node.asText()] ?: throw IOException("JsonParser: Unexpected enum value for ConsoleNotificationLogType: '${node}'")
        }
    }
}
