/*
 * Converts a CSS value penalizer rule between its Jackson JSON form and an immutable Kotlin value.
 * serialize writes only the rule's fields, so the caller must open and close the enclosing object
 * around it. parse reads the same keys back from an ObjectNode. Optional fields left null are
 * omitted on write and come back as null on read, so such a rule survives a round trip unchanged.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

public data class CustomCssValuePenalizerRule(
    val numericValueCondition: CustomCssValuePenalizerNumericCondition? = null,
    val penalty: Int,
    val properties: List<CustomCssValuePenalizerRuleProperties>,
    val values: List<String>? = null,
) {
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        // The nested condition gets its own start and end object here, because its serialize call
        // writes only the fields inside it.
        if (this.numericValueCondition != null) {
            generator.writeFieldName("numericValueCondition")
            generator.writeStartObject()
            this.numericValueCondition.serialize(generator)
            generator.writeEndObject()
        }

        generator.writeFieldName("penalty")
        generator.writeNumber(this.penalty)
        generator.writeFieldName("properties")
        generator.writeStartArray()

        // No object start or end is written around each element here, unlike the condition above
        // and the rule lists elsewhere in this package.
        for (value in this.properties) {
            value.serialize(generator)
        }

        generator.writeEndArray()
        if (this.values != null) {
            generator.writeFieldName("values")
            generator.writeStartArray()

            for (value in this.values) {
                generator.writeString(value)
            }

            generator.writeEndArray()
        }
    }


    public companion object {
        @Throws(IOException::class)
        fun parse(input: ObjectNode): CustomCssValuePenalizerRule {
            // A missing key yields null. An explicit JSON null arrives as a NullNode, which is not
            // an ObjectNode, so it throws.
            val numericValueCondition = input.get("numericValueCondition").let { value ->
                if (value == null) {
                    return@let null
                }

                if (!(value is ObjectNode)) {
                    throw IOException("JsonParser: Expected an object when parsing CustomCssValuePenalizerNumericCondition. Actual: $value")
                }

                return@let CustomCssValuePenalizerNumericCondition.parse(value)
            }

            val penalty = run {
                val value = input.get("penalty")

                if (value == null) {
                    throw IOException("JsonParser: Property missing when parsing CustomCssValuePenalizerRule: 'penalty'")
                }

                // asInt does not fail on a wrong type: a text value "5" gives 5 and "abc" gives 0.
                value.asInt()
            }

            val properties = run {
                val array = input.get("properties")

                if (array == null) {
                    throw IOException("JsonParser: Property missing when parsing CustomCssValuePenalizerRule: 'properties'")
                }

                // The node is not checked to be an array. Its elements are handed to parse without
                // the object check that the condition gets.
                array.map { value ->
                    CustomCssValuePenalizerRuleProperties.parse(value)
                }
            }

            val values = input.get("values").let { value ->
                if (value == null) {
                    return@let null
                }

                // asText turns scalars into strings, so a number 12 becomes "12".
                value.map { value ->
                    value.asText()
                }
            }

            return CustomCssValuePenalizerRule(
                numericValueCondition = numericValueCondition,
                penalty = penalty,
                properties = properties,
                values = values
            )
        }
    }
}
