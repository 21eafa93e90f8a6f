/*
 * Holds one break rule of up to three optional values, and writes or reads them as the fields of a
 * JSON object whose braces the caller provides.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class UnforcedTextBreakOptionsRule(

    val minLines: Int? = null,

    val minLinesFromCss: Boolean? = null,

    val penalty: Int? = null
) {
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        if (minLines != null) {
            generator.writeFieldName("minLines")
            generator.writeNumber(minLines)
        }
        if (minLinesFromCss != null) {
            generator.writeFieldName("minLinesFromCss")
            generator.writeBoolean(minLinesFromCss)
        }
        if (penalty != null) {
            generator.writeFieldName("penalty")
            generator.writeNumber(penalty)
        }
    }

    companion object {
        /**
         * Unlike the other parsers here, this one never throws: absent keys give null, and asInt
         * and asBoolean coerce values that are present, so a JSON null gives 0 or false rather
         * than null.
         */
        fun parse(node: ObjectNode): UnforcedTextBreakOptionsRule {
            return UnforcedTextBreakOptionsRule(
                node.get("minLines")?.asInt(),
                node.get("minLinesFromCss")?.asBoolean(),
                node.get("penalty")?.asInt()
            )
        }
    }
}
