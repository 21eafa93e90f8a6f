/*
 * Holds the display settings of a single-page swipe renderer and converts them to and from Jackson
 * JSON. serialize writes all ten properties as named fields into an object the caller has already
 * opened on the generator. parse rebuilds an instance from an ObjectNode and falls back to the
 * constructor defaults for missing keys. The two nullable durations make the round trip as
 * explicit JSON nulls.
 */
package com.telnetro.readingsystem.renderer

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import xmlmodel.Keyword
import java.io.IOException

/**
 * Each default here is repeated as a literal fallback in parse, so a changed default must be
 * changed in both places.
 */
data class SinglePageSwipeRendererOptions(val direction: Keyword = Keyword.DEFAULT, val minMarginBetweenPages: Int = 24, val rubberBandElasticity: Double = 0.65, val showPageBackgroundShadow: Boolean = false, val useWindowDimensionsForPageContainers: Boolean = true, val animationDurationMs: Double? = null, val disableAnimations: Boolean = false, val goToAnimationDurationMs: Int? = null, val ignoreAspectRatio: Boolean = false, val pageBackgroundColor: String = "#ffffff") {

    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("direction")
        // The direction keyword is written as a string through the Keyword companion's serializer.
        generator.writeString(Keyword.Companion.serializeToValue(this.direction))
        generator.writeFieldName("minMarginBetweenPages")
        generator.writeNumber(this.minMarginBetweenPages)
        generator.writeFieldName("rubberBandElasticity")
        generator.writeNumber(this.rubberBandElasticity)
        generator.writeFieldName("showPageBackgroundShadow")
        generator.writeBoolean(this.showPageBackgroundShadow)
        generator.writeFieldName("useWindowDimensionsForPageContainers")
        generator.writeBoolean(this.useWindowDimensionsForPageContainers)
        // A null duration writes the key with a JSON null instead of leaving it out, which is the
        // case parse checks with isNull.
        if (animationDurationMs !== null) {
            generator.writeFieldName("animationDurationMs")
            generator.writeNumber(this.animationDurationMs)
        } else {
            generator.writeNullField("animationDurationMs")
        }
        generator.writeFieldName("disableAnimations")
        generator.writeBoolean(this.disableAnimations)
        if (goToAnimationDurationMs !== null) {
            generator.writeFieldName("goToAnimationDurationMs")
            generator.writeNumber(this.goToAnimationDurationMs)
        } else {
            generator.writeNullField("goToAnimationDurationMs")
        }
        generator.writeFieldName("ignoreAspectRatio")
        generator.writeBoolean(this.ignoreAspectRatio)
        generator.writeFieldName("pageBackgroundColor")
        generator.writeString(this.pageBackgroundColor)
    }
    companion object {

        /**
         * Keys are checked only for absence. An explicit JSON null on a non-nullable field still
         * reaches Jackson's asInt, asDouble or asBoolean conversion, so {"minMarginBetweenPages":
         * null} yields 0 rather than 24.
         */
        @Throws(IOException::class)
        fun parse(node: ObjectNode): SinglePageSwipeRendererOptions {
            // Unknown extra keys in the node are ignored.
            return SinglePageSwipeRendererOptions(
                direction = if (node.get("direction") == null) Keyword.DEFAULT else Keyword.Companion.parse(node.get("direction")),
                minMarginBetweenPages = if (node.get("minMarginBetweenPages") == null) 24 else node.get("minMarginBetweenPages").asInt(),
                rubberBandElasticity = if (node.get("rubberBandElasticity") == null) 0.65 else node.get("rubberBandElasticity").asDouble(),
                showPageBackgroundShadow = if (node.get("showPageBackgroundShadow") == null) false else node.get("showPageBackgroundShadow").asBoolean(),
                useWindowDimensionsForPageContainers = if (node.get("useWindowDimensionsForPageContainers") == null) true else node.get("useWindowDimensionsForPageContainers").asBoolean(),
                animationDurationMs = if (node.get("animationDurationMs") == null || node.get("animationDurationMs").isNull) null else node.get("animationDurationMs").asDouble(),
                disableAnimations = if (node.get("disableAnimations") == null) false else node.get("disableAnimations").asBoolean(),
                goToAnimationDurationMs = if (node.get("goToAnimationDurationMs") == null || node.get("goToAnimationDurationMs").isNull) null else node.get("goToAnimationDurationMs").asInt(),
                ignoreAspectRatio = if (node.get("ignoreAspectRatio") == null) false else node.get("ignoreAspectRatio").asBoolean(),
                pageBackgroundColor = if (node.get("pageBackgroundColor") == null) "#ffffff" else node.get("pageBackgroundColor").asText()
            )
        }
    }
}
