/*
 * Holds the settings for a text search and converts them to and from Jackson JSON. For each
 * missing property, parse falls back to the same default as the constructor, so parsing an empty
 * object gives a value equal to TextSearchQueryOptions(). serialize always writes all three
 * fields, defaults included, and does not open or close the surrounding object.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Options for adjusting the text search process.
 */
data class TextSearchQueryOptions(
    /**
     * Set to `true` if the search should ignore casing.
     * Default: `true`
     */
    val ignoreCase: Boolean = true,
    /**
     * Options for the search results.
     */
    val searchResultOptions: TextSearchResultOptions = TextSearchResultOptions(),
    /**
     * Control how whitespace characters are treated during the search.
     * Default: `COLLAPSE`
     */
    val whitespaceMode: TextSearchQueryWhitespaceMode = TextSearchQueryWhitespaceMode.COLLAPSE
) {
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("ignoreCase")
        generator.writeBoolean(ignoreCase)
        generator.writeFieldName("searchResultOptions")
        // The brackets for the nested options are written here, around that object's own serialize
        // call.
        generator.writeStartObject()
        searchResultOptions.serialize(generator)
        generator.writeEndObject()
        generator.writeFieldName("whitespaceMode")
        whitespaceMode.serialize(generator)
    }
    
    companion object {
        fun parse(node: ObjectNode): TextSearchQueryOptions {
            return TextSearchQueryOptions(
                ignoreCase = node.get("ignoreCase")?.let{ it.asBoolean() } ?: true,
                searchResultOptions = run {
                    val subNode = node.get("searchResultOptions")
                    when (subNode) {
                        // Only an absent key yields null here; an explicit JSON null is a
                        // NullNode, falls to the else branch and throws.
                        null -> TextSearchResultOptions()
                        is ObjectNode -> TextSearchResultOptions.parse(subNode)
                        else -> throw IOException("JsonParser: Expected an object when parsing TextSearchResultOptions. Actual: $subNode")
                    }
                },
                whitespaceMode = node.get("whitespaceMode")?.let{ TextSearchQueryWhitespaceMode.parse(it) } ?: TextSearchQueryWhitespaceMode.COLLAPSE,
            )
        }
    }
}
