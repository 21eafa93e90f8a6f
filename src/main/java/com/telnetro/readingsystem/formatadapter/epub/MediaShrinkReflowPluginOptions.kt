/*
 * Holds three tuning values for media shrinking during reflow, each with a default, and maps them
 * to and from JSON fields of the same names. serialize always writes all three fields. parse falls
 * back to the constructor's defaults for any missing key, so an empty object parses to the default
 * instance.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class MediaShrinkReflowPluginOptions(
    val activationThreshold: Double = 0.15,
    val maxShrinkFactor: Double = 0.7,
    val penaltyAtMaxShrinkage: Int = 10,
) {
    @Throws(IOException::class)
    fun serialize(gen: JsonGenerator) {
        gen.writeFieldName("activationThreshold")
        gen.writeNumber(activationThreshold)

        gen.writeFieldName("maxShrinkFactor")
        gen.writeNumber(maxShrinkFactor)

        gen.writeFieldName("penaltyAtMaxShrinkage")
        gen.writeNumber(penaltyAtMaxShrinkage)
    }

    companion object {
        fun parse(node: ObjectNode): MediaShrinkReflowPluginOptions {
            // These fallbacks repeat the constructor defaults (0.15, 0.7 and 10). If one is
            // changed without the other, parsing an empty object no longer matches
            // MediaShrinkReflowPluginOptions().
            val activationThreshold = node.get("activationThreshold").let { field ->
                if (field == null) {
                    0.15
                } else {
                    field.asDouble()
                }
            }

            val maxShrinkFactor = node.get("maxShrinkFactor").let { field ->
                if (field == null) {
                    0.7
                } else {
                    field.asDouble()
                }
            }

            val penaltyAtMaxShrinkage = node.get("penaltyAtMaxShrinkage").let { field ->
                if (field == null) {
                    10
                } else {
                    field.asInt()
                }
            }

            return MediaShrinkReflowPluginOptions(
                activationThreshold,
                maxShrinkFactor,
                penaltyAtMaxShrinkage
            )
        }
    }
}
