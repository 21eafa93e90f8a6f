/*
 * Holds optional orphan and widow penalty rules for list breaking and converts them to and from
 * JSON with Jackson. serialize writes only the fields of an object its caller has already opened,
 * and wraps each non-null rule in its own nested object. parse reads the same shape back and hands
 * each nested object to ListBreakOptionsPenaltyRule.parse.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class ListBreakOptions(
    val orphans: ListBreakOptionsPenaltyRule? = null,
    val widows: ListBreakOptionsPenaltyRule? = null,
) {
    @Throws(IOException::class)
    fun serialize(gen: JsonGenerator) {
        // A null rule is skipped entirely, so parse later finds no 'orphans' key and restores
        // null.
        if (orphans != null) {
            gen.writeFieldName("orphans")
            gen.writeStartObject()
            orphans.serialize(gen)
            gen.writeEndObject()
        }

        if (widows != null) {
            gen.writeFieldName("widows")
            gen.writeStartObject()
            widows.serialize(gen)
            gen.writeEndObject()
        }
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): ListBreakOptions {
            // get returns null only when the key is absent. An explicit JSON null arrives as a
            // non-object node and fails the check below, just as a number or a string does.
            val orphans = node.get("orphans").let { field ->
                if (field == null) {
                    null
                } else {
                    if (field !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing ListBreakOptionsPenaltyRule. Actual: $field")
                    }
                    ListBreakOptionsPenaltyRule.parse(field)
                }
            }

            val widows = node.get("widows").let { field ->
                if (field == null) {
                    null
                } else {
                    if (field !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing ListBreakOptionsPenaltyRule. Actual: $field")
                    }
                    ListBreakOptionsPenaltyRule.parse(field)
                }
            }

            return ListBreakOptions(
                orphans,
                widows
            )
        }
    }
}
