/*
 * Wraps an ordered list of orphan-text pattern rules and converts it to and from a JSON array
 * field named 'rules'. serialize writes each rule as a nested object inside the array, and parse
 * maps each array element through OrphanTextPatternOptionsRule.parse, keeping their order.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class OrphanTextPatternOptions(val rules: List<OrphanTextPatternOptionsRule>) {
    @Throws(IOException::class)
    fun serialize(gen: JsonGenerator) {
        gen.writeFieldName("rules")
        gen.writeStartArray()
        for (item in rules) {
            gen.writeStartObject()
            item.serialize(gen)
            gen.writeEndObject()
        }
        gen.writeEndArray()
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): OrphanTextPatternOptions {
            val rules = node.get("rules").let { field ->
                if (field == null) {
                    throw IOException("JsonParser: Property missing when parsing OrphanTextPatternOptions: 'rules'")
                }
                // Elements are checked one by one, so a single non-object element aborts the whole
                // parse, while an empty array gives an empty list.
                field.map { item ->
                    if (item !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing OrphanTextPatternOptionsRule. Actual: $item")
                    }
                    OrphanTextPatternOptionsRule.parse(item)
                }
            }

            return OrphanTextPatternOptions(
                rules
            )
        }
    }
}
