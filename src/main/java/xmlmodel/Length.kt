/*
 * Pairs a numeric value with a unit and writes both as JSON fields.
 */
package xmlmodel

import com.fasterxml.jackson.core.JsonGenerator

data class Length(
    val value: Double,
    val unit: LengthUnit
) {
    /**
     * The unit is written as its lookupKey string.
     */
    internal fun writeJson(generator: JsonGenerator) {
        generator.writeFieldName("value")
        generator.writeNumber(value)
        generator.writeFieldName("unit")
        generator.writeString(unit.lookupKey)
    }
}
