/*
 * Carries a minimum item count and a penalty for one list-break rule, and writes or reads them as
 * two numeric JSON fields. serialize expects its caller to have opened the enclosing object, as
 * ListBreakOptions does, and parse rejects a node that lacks either key.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class ListBreakOptionsPenaltyRule(
    val minItems: Int,
    val penalty: Int,
) {
    @Throws(IOException::class)
    fun serialize(gen: JsonGenerator) {
        gen.writeFieldName("minItems")
        gen.writeNumber(minItems)

        gen.writeFieldName("penalty")
        gen.writeNumber(penalty)
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): ListBreakOptionsPenaltyRule {
            val minItems: Int
            node.get("minItems").let { field ->
                if (field == null) {
                    throw IOException("JsonParser: Property missing when parsing ListBreakOptionsPenaltyRule: 'minItems'")
                }
                // asInt converts rather than validates: a JSON null, a non-numeric string or an
                // object yields 0, and 7.9 yields 7.
                minItems = field.asInt()
            }

            val penalty: Int
            node.get("penalty").let { field ->
                if (field == null) {
                    throw IOException("JsonParser: Property missing when parsing ListBreakOptionsPenaltyRule: 'penalty'")
                }
                penalty = field.asInt()
            }

            return ListBreakOptionsPenaltyRule(
                minItems,
                penalty
            )
        }
    }
}
