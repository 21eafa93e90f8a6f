/*
 * Holds publication CSS settings: a normalize switch and two lists of strings for the end and
 * start injection points. serialize always writes all three keys, with both lists as JSON arrays,
 * and parse reads them back from an ObjectNode. A missing key falls back to the constructor
 * defaults.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

data class EpubReaderPublicationCustomCssOptions(
    val enableNormalizeCss: Boolean = true,
    val injectionPointEnd: List<String> = emptyList(),
    val injectionPointStart: List<String> = emptyList()
) {
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("enableNormalizeCss")
        generator.writeBoolean(this.enableNormalizeCss)
        // The arrays are written even when empty, so the output holds [] and never leaves the key
        // out.
        generator.writeFieldName("injectionPointEnd")
        generator.writeStartArray()
        this.injectionPointEnd.forEach { it ->
            generator.writeString(it)
        }
        generator.writeEndArray()
        generator.writeFieldName("injectionPointStart")
        generator.writeStartArray()
        this.injectionPointStart.forEach { it ->
            generator.writeString(it)
        }
        generator.writeEndArray()
    }

    companion object {
        fun parse(node: ObjectNode): EpubReaderPublicationCustomCssOptions {
            val enableNormalizeCssNode = node.get("enableNormalizeCss")
            // Unlike the other boolean options, this one defaults to true when the key is missing.
            val enableNormalizeCss = enableNormalizeCssNode?.asBoolean()
                ?: true
            val injectionPointEndNode = node.get("injectionPointEnd")
            // JsonNode is iterable, so an array's elements are each turned into text, for example
            // ["a", 1] gives ["a", "1"]. A scalar value has no elements and gives an empty list.
            val injectionPointEnd = injectionPointEndNode?.map { jsonNodeList ->
                jsonNodeList.asText()
            }
                ?: emptyList()
            val injectionPointStartNode = node.get("injectionPointStart")
            val injectionPointStart = injectionPointStartNode?.map { jsonNodeList ->
                jsonNodeList.asText()
            }
                ?: emptyList()
            return EpubReaderPublicationCustomCssOptions(
                enableNormalizeCss = enableNormalizeCss,
                injectionPointEnd = injectionPointEnd,
                injectionPointStart = injectionPointStart
            )
        }
    }
}
