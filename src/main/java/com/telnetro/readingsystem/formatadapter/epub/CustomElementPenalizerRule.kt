/*
 * Describes one element penalizer rule: a selector and a penalty, plus optional override rules and
 * an optional skipIfFragmented flag, with conversion to and from Jackson JSON. serialize emits
 * only the fields, in the order overrides, penalty, selector, skipIfFragmented, and omits either
 * optional field when it is null. parse reads them back and requires penalty and selector. Each
 * override is wrapped in its own object here because its serialize writes only fields.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

public data class CustomElementPenalizerRule(
    val overrides: List<CustomElementPenalizerOverrideRule>? = null,
    val penalty: Int,
    val selector: String,
    val skipIfFragmented: Boolean? = null,
) {
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        if (this.overrides != null) {
            generator.writeFieldName("overrides")
            generator.writeStartArray()

            for (value in this.overrides) {
                generator.writeStartObject()
                value.serialize(generator)
                generator.writeEndObject()
            }

            generator.writeEndArray()
        }

        generator.writeFieldName("penalty")
        generator.writeNumber(this.penalty)
        generator.writeFieldName("selector")
        generator.writeString(this.selector)
        // A null flag leaves the key out entirely rather than writing false.
        if (this.skipIfFragmented != null) {
            generator.writeFieldName("skipIfFragmented")
            generator.writeBoolean(this.skipIfFragmented)
        }
    }


    public companion object {
        @Throws(IOException::class)
        fun parse(input: ObjectNode): CustomElementPenalizerRule {
            // Unlike the lists in the options class, a missing overrides key stays null rather
            // than becoming empty, so it is also left out when written again.
            val overrides = input.get("overrides").let { array ->
                if (array == null) {
                    return@let null
                }

                array.map { value ->
                    if (!(value is ObjectNode)) {
                        throw IOException("JsonParser: Expected an object when parsing CustomElementPenalizerOverrideRule. Actual: $value")
                    }

                    return@map CustomElementPenalizerOverrideRule.parse(value)
                }
            }

            val penalty = run {
                val value = input.get("penalty")

                if (value == null) {
                    throw IOException("JsonParser: Property missing when parsing CustomElementPenalizerRule: 'penalty'")
                }

                // A non-numeric penalty such as "high" becomes 0 instead of failing.
                value.asInt()
            }

            val selector = run {
                val value = input.get("selector")

                if (value == null) {
                    throw IOException("JsonParser: Property missing when parsing CustomElementPenalizerRule: 'selector'")
                }

                value.asText()
            }

            val skipIfFragmented = input.get("skipIfFragmented").let { value ->
                if (value == null) {
                    return@let null
                }

                // asBoolean is lenient: a number 1 gives true and the text "yes" gives false.
                value.asBoolean()
            }

            return CustomElementPenalizerRule(
                overrides = overrides,
                penalty = penalty,
                selector = selector,
                skipIfFragmented = skipIfFragmented
            )
        }
    }
}
