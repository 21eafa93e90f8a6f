package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/*
 * The default font family to use when no default font family is specified in the active style.
 */
public enum class PublicationStyleOptionsDefaultFontFamily(public val value: String) {
    /**
     * Each constant carries the lowercase CSS generic family keyword as its serialized value, so
     * the JSON form differs from the constant name, e.g. SANS_SERIF writes "sans-serif".
     */
    SERIF("serif"),
    SANS_SERIF("sans-serif"),
    MONOSPACE("monospace"),
    CURSIVE("cursive"),
    FANTASY("fantasy"),
    ;

    public fun serialize(generator: JsonGenerator) {
        generator.writeString(value)
    }

    internal companion object {
        // Maps each serialized value to its enum constant.
        private val valueMapper: Map<String, PublicationStyleOptionsDefaultFontFamily> by lazy(app.enumlookup.EnumLookupFactory(0, 9) as () -> Map<String, PublicationStyleOptionsDefaultFontFamily>)

        /**
         * Matching is exact and case-sensitive on the node's text; any unknown string, including
         * an empty one, throws IOException instead of falling back to a default.
         */
        fun parse(node: JsonNode): PublicationStyleOptionsDefaultFontFamily {
            return valueMapper[node.asText()] ?: throw IOException("JsonParser: Unexpected enum value for PublicationStyleOptionsDefaultFontFamily: '$node'")
        }
    }
}
