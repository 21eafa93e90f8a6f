/*
 * Pairs a whitespace ratio with the penalty that applies at it, and writes or reads both as fields
 * of a JSON object the caller opens; both fields are required.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class VerticalWhiteSpacePenaltyStop(

    val penalty: Int,

    val whitespaceRatio: Double
) {
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("penalty")
        generator.writeNumber(penalty)
        generator.writeFieldName("whitespaceRatio")
        generator.writeNumber(whitespaceRatio)
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): VerticalWhiteSpacePenaltyStop {
            // A missing key throws an IOException that names it, but a key present with a JSON
            // null passes, because only the result of get is tested, and it is coerced to 0 or
            // 0.0.
            return VerticalWhiteSpacePenaltyStop(
                node.get("penalty")?.asInt() ?: throw IOException("JsonParser: Property missing when parsing VerticalWhiteSpacePenaltyStop: 'penalty'"),
                node.get("whitespaceRatio")?.asDouble() ?: throw IOException("JsonParser: Property missing when parsing VerticalWhiteSpacePenaltyStop: 'whitespaceRatio'")
            )
        }
    }
}
