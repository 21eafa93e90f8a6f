/*
 * Describes a view transform as a scale and an x/y offset, plus flags for whether it is animating
 * and whether a user gesture drives it. serialize always writes all five fields into an object the
 * caller has opened, so a round trip through parse keeps every value. parse requires scale, x and
 * y and throws IOException naming the first one missing. Both flags default to false.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

public data class TransformData(
    public val scale: Double,
    public val x: Double,
    public val y: Double,
    public val animating: Boolean = false,
    public val userGestureActive: Boolean = false,
) {
    public fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("scale")
        generator.writeNumber(this.scale)
        generator.writeFieldName("x")
        generator.writeNumber(this.x)
        generator.writeFieldName("y")
        generator.writeNumber(this.y)
        generator.writeFieldName("animating")
        generator.writeBoolean(this.animating)
        generator.writeFieldName("userGestureActive")
        generator.writeBoolean(this.userGestureActive)
    }

    public companion object {
        public fun parse(node: ObjectNode): TransformData {
            // Only a missing property throws here. A value that is present but not numeric goes
            // through asDouble, which gives Jackson's default of 0.0.
            val scale: Double = node.get("scale")?.asDouble() ?:
                    throw IOException(
                    "JsonParser: Property missing when parsing TransformData: 'scale'"
                    )
            val x: Double = node.get("x")?.asDouble() ?: throw IOException(
            "JsonParser: Property missing when parsing TransformData: 'x'")
            val y: Double = node.get("y")?.asDouble() ?: throw IOException(
            "JsonParser: Property missing when parsing TransformData: 'y'")
            val animating: Boolean = node.get("animating")?.asBoolean() ?: false
            val userGestureActive: Boolean = node.get("userGestureActive")?.asBoolean() ?: false
            return TransformData(
            scale=scale, x=x, y=y, animating=animating,
                    userGestureActive=userGestureActive)
        }
    }
}
