/*
 * Holds one text-search hit (its locator, the matched text, the text on each side, and its spine
 * index) and converts it to and from JSON with Jackson. serialize streams the five values as
 * fields into an object the caller has already opened. parse reads the same keys back from a
 * parsed ObjectNode, so output from one can be rebuilt by the other. Every property is required on
 * parse, and any absent key stops parsing with an IOException.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException
import locator.SimpleLocatorData
import locatordata.LocatorParser

/**
 * Being a data class, two items are equal when all five values match, and copy can replace one
 * value while keeping the rest.
 */
public data class SearchResultItem(
    /** Locator for the current result item. */
    public val locator: SimpleLocatorData,
    /** The matching text snippet. */
    public val matchingText: String,
    /** The index in the reader document's spine where this result was found. */
    public val readerDocumentIndexInSpine: Int,
    /** A snippet of text after the matching text snippet. */
    public val textAfter: String,
    /** A snippet of text before the matching text snippet. */
    public val textBefore: String,
) {
    @Throws(IOException::class)
    public fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("locator")
        // The locator's own serialize writes just its fields, so the braces around it are opened
        // and closed here.
        generator.writeStartObject()
        this.locator.serialize(generator)
        generator.writeEndObject()

        generator.writeFieldName("matchingText")
        generator.writeString(this.matchingText)

        generator.writeFieldName("readerDocumentIndexInSpine")
        generator.writeNumber(this.readerDocumentIndexInSpine)

        generator.writeFieldName("textAfter")
        generator.writeString(this.textAfter)

        generator.writeFieldName("textBefore")
        generator.writeString(this.textBefore)

    }

    public companion object {
        @Throws(IOException::class)
        public fun parse(node: ObjectNode): SearchResultItem {
            // ObjectNode.get returns null only for an absent key, so a JSON null or any other
            // non-object value reaches the second branch and throws.
            val locator: SimpleLocatorData = node.get("locator").let {
                if (it == null) {
                    throw IOException("JsonParser: Property missing when parsing SearchResultItem: 'locator'")
                } else if (it !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: $it")
                } else {
                    LocatorParser.parse(it)
                }
            }

            val matchingText: String = node.get("matchingText").let {
                if (it == null) {
                    throw IOException("JsonParser: Property missing when parsing SearchResultItem: 'matchingText'")
                } else {
                    it.asText()
                }
            }

            // asInt coerces rather than checks: a text value such as "3" yields 3, while a JSON
            // null or unparsable text yields 0.
            val readerDocumentIndexInSpine: Int = node.get("readerDocumentIndexInSpine").let {
                if (it == null) {
                    throw IOException("JsonParser: Property missing when parsing SearchResultItem: 'readerDocumentIndexInSpine'")
                } else {
                    it.asInt()
                }
            }

            val textAfter: String = node.get("textAfter").let {
                if (it == null) {
                    throw IOException("JsonParser: Property missing when parsing SearchResultItem: 'textAfter'")
                } else {
                    it.asText()
                }
            }

            val textBefore: String = node.get("textBefore").let {
                if (it == null) {
                    throw IOException("JsonParser: Property missing when parsing SearchResultItem: 'textBefore'")
                } else {
                    it.asText()
                }
            }

            return SearchResultItem(
                locator = locator,
                matchingText = matchingText,
                readerDocumentIndexInSpine = readerDocumentIndexInSpine,
                textAfter = textAfter,
                textBefore = textBefore,
            )
        }
    }
}
