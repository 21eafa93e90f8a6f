/*
 * Animation settings for view transforms: an optional duration and an easing string that defaults
 * to a CSS cubic-bezier curve. serialize writes into an object that is already open and leaves out
 * durationMs when it is null. parse returns null for it when it is absent.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

public data class TransformAnimationOptions(
    public val durationMs: Int? = null,
    public val easing: String = "cubic-bezier(0.4, 0.0, 0.2, 1)",
) {
    public fun serialize(generator: JsonGenerator) {
        this.durationMs?.let {
            generator.writeFieldName("durationMs")
            generator.writeNumber(it)
        }
        generator.writeFieldName("easing")
        generator.writeString(this.easing)
    }

    public companion object {
        public fun parse(node: ObjectNode): TransformAnimationOptions {
            val durationMs: Int? = node.get("durationMs")?.asInt()
            val easing: String = node.get("easing")?.asText() ?: "cubic-bezier(0.4, 0.0, 0.2, 1)"
            return TransformAnimationOptions(durationMs=durationMs, easing=easing)
        }
    }
}
