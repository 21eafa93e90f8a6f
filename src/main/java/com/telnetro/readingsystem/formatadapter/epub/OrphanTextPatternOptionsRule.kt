/*
 * Describes one orphan-text rule as a pattern string, optional flags and a penalty, and converts
 * it to and from JSON fields. serialize omits 'flags' when it is null, and parse restores null for
 * an absent key while requiring both 'pattern' and 'penalty'.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class OrphanTextPatternOptionsRule(
    val flags: String? = null,
    val pattern: String,
    val penalty: Int,
) {
    @Throws(IOException::class)
    fun serialize(gen: JsonGenerator) {
        if (flags != null) {
            gen.writeFieldName("flags")
            gen.writeString(flags)
        }

        gen.writeFieldName("pattern")
        gen.writeString(pattern)

        gen.writeFieldName("penalty")
        gen.writeNumber(penalty)
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): OrphanTextPatternOptionsRule {
            val flags = node.get("flags").let { field ->
                if (field == null) {
                    null
                } else {
                    // asText turns an explicit JSON null into the text "null" rather than a Kotlin
                    // null, so only an absent key gives null flags.
                    field.asText()
                }
            }

            val pattern: String
            node.get("pattern").let { field ->
                if (field == null) {
                    throw IOException("JsonParser: Property missing when parsing OrphanTextPatternOptionsRule: 'pattern'")
                }
                // Non-text values are converted rather than rejected; for example, the number 5
                // becomes "5".
                pattern = field.asText()
            }

            val penalty: Int
            node.get("penalty").let { field ->
                if (field == null) {
                    throw IOException("JsonParser: Property missing when parsing OrphanTextPatternOptionsRule: 'penalty'")
                }
                penalty = field.asInt()
            }

            return OrphanTextPatternOptionsRule(
                flags,
                pattern,
                penalty
            )
        }
    }
}
