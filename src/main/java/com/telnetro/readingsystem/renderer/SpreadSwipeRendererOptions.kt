/*
 * Holds the settings for a spread swipe renderer and converts them to and from JSON with Jackson.
 * serialize writes each setting as a name/value pair into an object the caller has already opened.
 * parse builds an instance from an ObjectNode and falls back to the constructor defaults for keys
 * that are absent. The two nullable durations are written as explicit JSON nulls and read back as
 * null, so they stay unset across a round trip.
 */
package com.telnetro.readingsystem.renderer

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import xmlmodel.Keyword

data class SpreadSwipeRendererOptions(
    val direction: xmlmodel.Keyword = xmlmodel.Keyword.X,
    val minMarginBetweenSpreads: Int = 24,
    val rubberBandElasticity: Double = 0.65,
    val useWindowDimensionsForPageContainers: Boolean = true,
    val animationDurationMs: Double? = null,
    val disableAnimations: Boolean = false,
    val goToAnimationDurationMs: Int? = null,
    val ignoreAspectRatio: Boolean = false,
    val pageBackgroundColor: String = "#ffffff",
) {

    /**
     * Writes field pairs only, without starting or ending an object, so the caller must start an
     * object before this call and end it afterwards.
     */
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("direction")
        generator.writeString(direction.lookupKey)
        generator.writeFieldName("minMarginBetweenSpreads")
        generator.writeNumber(minMarginBetweenSpreads)
        generator.writeFieldName("rubberBandElasticity")
        generator.writeNumber(rubberBandElasticity)
        generator.writeFieldName("useWindowDimensionsForPageContainers")
        generator.writeBoolean(useWindowDimensionsForPageContainers)
        // An unset duration is written as an explicit null rather than left out, so every key
        // appears in the output.
        if (animationDurationMs != null) {
            generator.writeFieldName("animationDurationMs")
            generator.writeNumber(animationDurationMs)
        } else {
            generator.writeNullField("animationDurationMs")
        }
        generator.writeFieldName("disableAnimations")
        generator.writeBoolean(disableAnimations)
        if (goToAnimationDurationMs != null) {
            generator.writeFieldName("goToAnimationDurationMs")
            generator.writeNumber(goToAnimationDurationMs)
        } else {
            generator.writeNullField("goToAnimationDurationMs")
        }
        generator.writeFieldName("ignoreAspectRatio")
        generator.writeBoolean(ignoreAspectRatio)
        generator.writeFieldName("pageBackgroundColor")
        generator.writeString(pageBackgroundColor)
    }

    companion object {
        /**
         * node.get returns null only for a missing key, so each default applies only then. An
         * explicit JSON null on a non-nullable field goes through Jackson's coercion instead:
         * {"minMarginBetweenSpreads": null} yields 0, not 24, and a null pageBackgroundColor
         * yields the text "null".
         */
        fun parse(node: ObjectNode): SpreadSwipeRendererOptions {
            return SpreadSwipeRendererOptions(
                direction = node.get("direction")?.let {
                    Keyword.parse(it)
                } ?: Keyword.X,
                minMarginBetweenSpreads = node.get("minMarginBetweenSpreads")?.asInt() ?: 24,
                rubberBandElasticity = node.get("rubberBandElasticity")?.asDouble() ?: 0.65,
                useWindowDimensionsForPageContainers = node.get("useWindowDimensionsForPageContainers")?.asBoolean() ?: true,
                // An explicit JSON null is treated like a missing value
                animationDurationMs = node.get("animationDurationMs")?.takeIf { !it.isNull }?.asDouble(),
                disableAnimations = node.get("disableAnimations")?.asBoolean() ?: false,
                goToAnimationDurationMs = node.get("goToAnimationDurationMs")?.takeIf { !it.isNull }?.asInt(),
                ignoreAspectRatio = node.get("ignoreAspectRatio")?.asBoolean() ?: false,
                pageBackgroundColor = node.get("pageBackgroundColor")?.asText() ?: "#ffffff",
            )
        }
    }
}
