/*
 * Describes a rectangle by its origin and size as doubles and writes all four values as JSON
 * numbers.
 */
package xmlmodel

import com.fasterxml.jackson.core.JsonGenerator

data class Rect(
    val x: Double,
    val y: Double,
    val width: Double,
    val height: Double
) {
    /**
     * Writes x, y, width and height in that order into an object the caller opens.
     */
    internal fun writeJson(generator: JsonGenerator) {
        generator.writeFieldName("x")
        generator.writeNumber(x)
        generator.writeFieldName("y")
        generator.writeNumber(y)
        generator.writeFieldName("width")
        generator.writeNumber(width)
        generator.writeFieldName("height")
        generator.writeNumber(height)
    }
}
