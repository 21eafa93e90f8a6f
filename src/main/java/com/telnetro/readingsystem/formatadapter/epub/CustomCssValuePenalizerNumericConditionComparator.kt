/*
 * Lists the three comparison operators that a numeric condition can use, each written to JSON as
 * its value string.
 */
package com.telnetro.readingsystem.formatadapter.epub

import app.reader.epub.EnumValueMapFactory
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/**
 * Covers the unchecked cast of the lazily built map below.
 */
@Suppress("UNCHECKED_CAST")
public enum class CustomCssValuePenalizerNumericConditionComparator(public val value: String) {

    GREATER_THAN("GREATER_THAN"),
    LESS_THAN("LESS_THAN"),
    EQUAL("EQUAL");

    @Throws(IOException::class)
    public fun serialize(generator: JsonGenerator) {
        generator.writeString(value)
    }

    public companion object {

        /**
         * Built on first use from EnumValueMapFactory.NUMERIC_CONDITION_COMPARATORS. serialize
         * writes value, so a round trip depends on this map keying each constant by that same
         * string.
         */
        private val valueMapper: Map<String, CustomCssValuePenalizerNumericConditionComparator> by (lazy(
            EnumValueMapFactory.NUMERIC_CONDITION_COMPARATORS) as Lazy<Map<String, CustomCssValuePenalizerNumericConditionComparator>>)

        @Throws(IOException::class)
        public fun parse(node: JsonNode): CustomCssValuePenalizerNumericConditionComparator {
            return valueMapper[node.asText()] ?: throw IOException("JsonParser: Unexpected enum value for CustomCssValuePenalizerNumericConditionComparator: '${node}'")
        }

    }
}
