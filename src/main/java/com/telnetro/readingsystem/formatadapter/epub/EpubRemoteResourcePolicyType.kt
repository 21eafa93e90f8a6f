package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/**
 * Public enum for epub EpubRemoteResourcePolicyType — determines which policy that should be used for remote resources.
 */
enum class EpubRemoteResourcePolicyType(
    val value: String,
) {
    /**
     * Denies all remote requests.
     */
    DENY_ALL("DENY_ALL"),

    /**
     * Denies remote requests that does not match the whitelist.
     */
    WHITELIST("WHITELIST"),

    /**
     * Allows all remote requests.
     */
    ALLOW_ALL("ALLOW_ALL"),
    ;

    /**
     * Writes the wire string from value, not the enum name, so renaming a constant does not change
     * the JSON.
     */
    fun serialize(generator: JsonGenerator) {
        generator.writeString(value)
    }

    companion object {
        /**
         * The lookup map is built once on first parse and reused for every later call.
         */
        private val valueMapper by lazy {
            values().associateBy { it.value }
        }

        /**
         * Lookup is exact and case-sensitive; an unknown or non-text value throws IOException
         * instead of falling back to a default.
         */
        fun parse(node: JsonNode): EpubRemoteResourcePolicyType {
            return valueMapper[node.asText()] ?: throw IOException("JsonParser: Unexpected enum value for EpubRemoteResourcePolicyType: '${node}'")
        }
    }
}
