/*
 * Lists the three whitespace behaviors a timeline can use and maps each one to and from its exact
 * JSON string.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

public enum class EpubContentPositionTimelineWhitespaceBehavior(public val value: String) {

    COLLAPSE("COLLAPSE"),

    PRESERVE("PRESERVE"),

    IGNORE("IGNORE");

    public fun serialize(generator: JsonGenerator) {
        generator.writeString(value)
    }

    public companion object {
        /**
         * Built once on the first parse, this maps each string value to its constant.
         */
        private val valueMapper by lazy { values().associateBy { it.value } }

        public fun parse(node: JsonNode): EpubContentPositionTimelineWhitespaceBehavior {
            // Lookup is exact and case-sensitive: "IGNORE" gives IGNORE, while "ignore" or a
            // number node fails with IOException.
            return valueMapper[node.asText()]
                ?: throw IOException("JsonParser: Unexpected enum value for EpubContentPositionTimelineWhitespaceBehavior: '$node'")
        }
    }
}
