/*
 * Holds three lists of page-break rules, grouped as after, before and markers, and converts them
 * to and from Jackson JSON. serialize writes the three lists as named array fields into an object
 * the caller has already opened, and each rule fills its own object. parse reads the same three
 * keys back. A missing key becomes an empty list, and any element that is not a JSON object aborts
 * parsing with an IOException, so output from serialize parses back to equal lists.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class CustomForcedPageBreakOptions (
    val breakAfterRules: List<CustomForcedPageBreakOptionsRuleDef> = listOf(),
    val breakBeforeRules: List<CustomForcedPageBreakOptionsRuleDef> = listOf(),
    val breakMarkersRules: List<CustomForcedPageBreakOptionsRuleDef> = listOf()
) {
    /**
     * Writes only fields, so the caller must open the enclosing object before and close it after.
     * An empty list still produces an empty array, so all three keys always appear in the output.
     */
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("breakAfterRules")
        generator.writeStartArray()
        for (value in breakAfterRules) {
            // The start and end object calls live here because the rule's serialize writes bare
            // fields, not a whole object.
            generator.writeStartObject()
            value.serialize(generator)
            generator.writeEndObject()
        }
        generator.writeEndArray()
        generator.writeFieldName("breakBeforeRules")
        generator.writeStartArray()
        for (value in breakBeforeRules) {
            generator.writeStartObject()
            value.serialize(generator)
            generator.writeEndObject()
        }
        generator.writeEndArray()
        generator.writeFieldName("breakMarkersRules")
        generator.writeStartArray()
        for (value in breakMarkersRules) {
            generator.writeStartObject()
            value.serialize(generator)
            generator.writeEndObject()
        }
        generator.writeEndArray()
    }

    companion object {
        fun parse(node: ObjectNode): CustomForcedPageBreakOptions {
            val breakAfterRulesArr = node.get("breakAfterRules")
            // An absent key gives an empty list, which matches the constructor default, so older
            // JSON without this key still parses.
            val breakAfterRulesArrList: List<CustomForcedPageBreakOptionsRuleDef> = if (breakAfterRulesArr == null) {
                listOf()
            } else {
                breakAfterRulesArr.map {
                    // A string or number element stops the whole parse, and the message includes
                    // the offending node; no partial options object is returned.
                    if(it !is ObjectNode) throw IOException("JsonParser: Expected an object when parsing CustomForcedPageBreakOptionsRuleDef. Actual: $it")
                    CustomForcedPageBreakOptionsRuleDef.parse(it)
                }
            }
            val breakBeforeRulesArr = node.get("breakBeforeRules")
            val breakBeforeRulesArrList: List<CustomForcedPageBreakOptionsRuleDef> = if (breakBeforeRulesArr == null) {
                listOf()
            } else {
                breakBeforeRulesArr.map {
                    if(it !is ObjectNode) throw IOException("JsonParser: Expected an object when parsing CustomForcedPageBreakOptionsRuleDef. Actual: $it")
                    CustomForcedPageBreakOptionsRuleDef.parse(it)
                }
            }
            val breakMarkersRulesArr = node.get("breakMarkersRules")
            val breakMarkersRulesArrList: List<CustomForcedPageBreakOptionsRuleDef> = if (breakMarkersRulesArr == null) {
                listOf()
            } else {
                breakMarkersRulesArr.map {
                    if(it !is ObjectNode) throw IOException("JsonParser: Expected an object when parsing CustomForcedPageBreakOptionsRuleDef. Actual: $it")
                    CustomForcedPageBreakOptionsRuleDef.parse(it)
                }
            }

            // The arguments are positional, so their order must follow the constructor: after,
            // before, markers.
            return CustomForcedPageBreakOptions (
                breakAfterRulesArrList,
                breakBeforeRulesArrList,
                breakMarkersRulesArrList
            )
        }
    }
}
