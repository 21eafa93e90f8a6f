/*
 * Pairs a comparator with a numeric threshold and converts the pair to and from the body of a JSON
 * object with two fields.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

public data class CustomCssValuePenalizerNumericCondition (
    val comparator: CustomCssValuePenalizerNumericConditionComparator,
    val value: Double
) {

    /**
     * Writes only the two fields, so the caller opens and closes the enclosing object.
     */
    @Throws(IOException::class)
    public fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("comparator")
        comparator.serialize(generator)
        

        generator.writeFieldName("value")
        generator.writeNumber(value)
        
    }

    public companion object {

        @Throws(IOException::class)
        public fun parse(node: ObjectNode): CustomCssValuePenalizerNumericCondition {
            // A missing key throws here, and the comparator's own parse throws for text it does
            // not recognize.
            val comparator = CustomCssValuePenalizerNumericConditionComparator.parse(node.get("comparator") ?: throw IOException("JsonParser: Property missing when parsing CustomCssValuePenalizerNumericCondition: 'comparator'"))

            // Only a missing key throws, because asDouble turns a JSON null or non-numeric text
            // into 0.0; for example, {"value": null} parses as zero.
            val value = node.get("value")?.asDouble() ?: throw IOException("JsonParser: Property missing when parsing CustomCssValuePenalizerNumericCondition: 'value'")

            return CustomCssValuePenalizerNumericCondition(
                comparator = comparator,
                value = value,
            )
        }

    }
}
