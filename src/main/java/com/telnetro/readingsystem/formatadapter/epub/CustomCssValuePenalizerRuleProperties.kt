package com.telnetro.readingsystem.formatadapter.epub

import app.reader.epub.EnumValueMapFactory
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/**
 * The CSS properties a custom CSS value penalizer rule applies to, written and read by its wire [value]. No file of the app names a constant of it (the
 * rules that carry it are only ever parsed and written back), so none is declared here: parse
 * rejects every value it is given.
 */
@Suppress("UNCHECKED_CAST")
public enum class CustomCssValuePenalizerRuleProperties(public val value: String) {
    ;

    @Throws(IOException::class)
    public fun serialize(generator: JsonGenerator) {
        generator.writeString(value)
    }

    public companion object {

        /**
         * The lookup map is built lazily on first parse and shared afterwards.
         */
        private val valueMapper: Map<String, CustomCssValuePenalizerRuleProperties> by (lazy(
            EnumValueMapFactory.RULE_PROPERTIES) as Lazy<Map<String, CustomCssValuePenalizerRuleProperties>>)

        @Throws(IOException::class)
        public fun parse(node: JsonNode): CustomCssValuePenalizerRuleProperties {
            return valueMapper[node.asText()] ?: throw IOException("JsonParser: Unexpected enum value for CustomCssValuePenalizerRuleProperties: '${node}'")
        }
    }
}
