/*
 * Options for zooming to a rectangle: optional animation settings and an optional cap on the scale
 * factor. serialize writes only the fields that are not null. It wraps the animation options in
 * their own object because TransformAnimationOptions.serialize writes bare fields. parse reverses
 * this and leaves absent fields null.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

public data class TransformRectZoomOptions(
    public val animationOptions: TransformAnimationOptions? = null,
    public val maxScaleFactor: Double? = null,
) {
    public fun serialize(generator: JsonGenerator) {
        this.animationOptions?.let {
            generator.writeFieldName("animationOptions")
            generator.writeStartObject()
            it.serialize(generator)
            generator.writeEndObject()
        }
        this.maxScaleFactor?.let {
            generator.writeFieldName("maxScaleFactor")
            generator.writeNumber(it)
        }
    }

    public companion object {
        public fun parse(node: ObjectNode): TransformRectZoomOptions {
            val animationOptions: TransformAnimationOptions? =
                    node.get("animationOptions")?.let {
                kotlin.run {
                    // An animationOptions value that is not an object is rejected here because
                    // TransformAnimationOptions.parse takes an ObjectNode. An explicit JSON null
                    // also fails this check.
                    if (it !is ObjectNode) {
                        throw IOException(
                        "JsonParser: Expected an object when parsing TransformAnimationOptions. Actual: ${it}")
                    }
                    TransformAnimationOptions.parse(it)
                }
            }
            val maxScaleFactor: Double? = node.get("maxScaleFactor")?.asDouble()
            return TransformRectZoomOptions(animationOptions=animationOptions,
                    maxScaleFactor=maxScaleFactor)
        }
    }
}
