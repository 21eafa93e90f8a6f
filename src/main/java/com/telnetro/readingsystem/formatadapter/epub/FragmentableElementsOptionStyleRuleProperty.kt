package com.telnetro.readingsystem.formatadapter.epub

import app.reader.epub.EnumValueMapFactory
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/**
 * The style property a fragmentable-elements style rule matches on, written and read by its wire [value]. No file of the app names a constant of it (the
 * rules that carry it are only ever parsed and written back), so none is declared here: parse
 * rejects every value it is given.
 */
@Suppress("UNCHECKED_CAST")
public enum class FragmentableElementsOptionStyleRuleProperty(public val value: String) {
    ;

    @Throws(IOException::class)
    public fun serialize(generator: JsonGenerator) {
        generator.writeString(value)
    }

    public companion object {

        /**
         * The lookup map is built lazily on first parse and shared afterwards.
         */
        private val valueMapper: Map<String, FragmentableElementsOptionStyleRuleProperty> by (lazy(
            EnumValueMapFactory.FRAGMENTABLE_ELEMENTS_STYLE_RULE_PROPERTIES) as Lazy<Map<String, FragmentableElementsOptionStyleRuleProperty>>)

        @Throws(IOException::class)
        public fun parse(node: JsonNode): FragmentableElementsOptionStyleRuleProperty {
            return valueMapper[node.asText()] ?: throw IOException("JsonParser: Unexpected enum value for FragmentableElementsOptionStyleRuleProperty: '${node}'")
        }
    }
}
