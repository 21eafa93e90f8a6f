/*
 * Stores a penalty for elements that match a selector, with a fixed context of "descendant". It
 * converts to and from Jackson JSON fields, and the caller wraps those fields in an object.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

public data class CustomElementPenalizerOverrideRule(
    val penalty: Int,
    val selector: String,
) {
    /**
     * Declared in the body, so it is left out of the data class's equals, hashCode, copy and
     * toString; every instance holds the same value.
     */
    val context: String

    init {
        this.context = "descendant"
    }

    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("context")
        generator.writeString(this.context)
        generator.writeFieldName("penalty")
        generator.writeNumber(this.penalty)
        generator.writeFieldName("selector")
        generator.writeString(this.selector)
    }


    public companion object {
        @Throws(IOException::class)
        fun parse(input: ObjectNode): CustomElementPenalizerOverrideRule {
            val penalty = run {
                val value = input.get("penalty")

                if (value == null) {
                    throw IOException("JsonParser: Property missing when parsing CustomElementPenalizerOverrideRule: 'penalty'")
                }

                value.asInt()
            }

            val selector = run {
                val value = input.get("selector")

                if (value == null) {
                    throw IOException("JsonParser: Property missing when parsing CustomElementPenalizerOverrideRule: 'selector'")
                }

                // asText gives a number's text, so a selector of 3 becomes "3".
                value.asText()
            }

            // Any "context" key in the input is ignored, and the rebuilt rule always gets
            // "descendant".
            return CustomElementPenalizerOverrideRule(
                penalty = penalty,
                selector = selector
            )
        }
    }
}
