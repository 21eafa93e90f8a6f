/*
 * Holds four optional settings for unforced text breaks and converts them to and from JSON with
 * Jackson. serialize writes only the fields that are set, and writes each nested rule by opening
 * an object that UnforcedTextBreakOptionsRule.serialize fills; parse reverses this from an
 * ObjectNode. serialize writes no braces of its own, so the caller must open and close the
 * enclosing object around it.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class UnforcedTextBreakOptions(

    val loneWidowNotFragmented: UnforcedTextBreakOptionsRule? = null,

    val orphans: UnforcedTextBreakOptionsRule? = null,

    val textFragmentationPenalty: Int? = null,

    val widows: UnforcedTextBreakOptionsRule? = null
) {
    /**
     * Fields are written in declaration order and null ones are skipped, so a default instance
     * writes nothing between the caller's braces, and parse maps each skipped key back to null.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        if (loneWidowNotFragmented != null) {
            generator.writeFieldName("loneWidowNotFragmented")
            // The rule writes only its inner fields, so the start and end object calls around it
            // are needed for valid JSON.
            generator.writeStartObject()
            loneWidowNotFragmented.serialize(generator)
            generator.writeEndObject()
        }
        if (orphans != null) {
            generator.writeFieldName("orphans")
            generator.writeStartObject()
            orphans.serialize(generator)
            generator.writeEndObject()
        }
        if (textFragmentationPenalty != null) {
            generator.writeFieldName("textFragmentationPenalty")
            generator.writeNumber(textFragmentationPenalty)
        }
        if (widows != null) {
            generator.writeFieldName("widows")
            generator.writeStartObject()
            widows.serialize(generator)
            generator.writeEndObject()
        }
    }

    companion object {
        /**
         * An absent key gives null, but a rule key present with a JSON null or any non-object
         * value throws IOException, because only an ObjectNode passes the check;
         * textFragmentationPenalty is coerced with asInt instead, so a non-numeric value becomes
         * 0.
         */
        @Throws(IOException::class)
        fun parse(node: ObjectNode): UnforcedTextBreakOptions {
            return UnforcedTextBreakOptions(
                node.get("loneWidowNotFragmented").let { item ->
                    item?.let {
                        if (item is ObjectNode) {
                            UnforcedTextBreakOptionsRule.parse(item)
                        } else {
                            throw IOException("JsonParser: Expected an object when parsing UnforcedTextBreakOptionsRule. Actual: $item")
                        }
                    }
                },
                node.get("orphans").let { item ->
                    item?.let {
                        if (item is ObjectNode) {
                            UnforcedTextBreakOptionsRule.parse(item)
                        } else {
                            throw IOException("JsonParser: Expected an object when parsing UnforcedTextBreakOptionsRule. Actual: $item")
                        }
                    }
                },
                node.get("textFragmentationPenalty")?.asInt(),
                node.get("widows").let { item ->
                    item?.let {
                        if (item is ObjectNode) {
                            UnforcedTextBreakOptionsRule.parse(item)
                        } else {
                            throw IOException("JsonParser: Expected an object when parsing UnforcedTextBreakOptionsRule. Actual: $item")
                        }
                    }
                }
            )
        }
    }
}
