/*
 * Holds the settings of a flip-book renderer and converts them to and from JSON with Jackson.
 * parse reads an ObjectNode key by key and falls back to the constructor defaults for absent keys.
 * serialize writes the same fields, in constructor order, into a generator. serialize emits only
 * field names and values, so the caller must start the JSON object before the call and close it
 * afterwards. The two nullable durations are written as explicit nulls and read back as Kotlin
 * null.
 */
package com.telnetro.readingsystem.renderer

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

import java.io.IOException

/**
 * parse repeats each default below as its fallback, so changing a default here without also
 * changing it in parse makes a missing JSON key and an omitted constructor argument give different
 * options.
 */
data class FlipBookRendererOptions(
    val fixDisappearingCharactersInChromeForAndroid: Boolean = false,
    val hideEmptySpreadSlots: Boolean = true,
    val pageFoldShadowOpacity: Double = 0.5,
    val pageTurnShadowMaxOpacity: Double = 0.2,
    val perspectiveFactor: Double = 2.0,
    val rendererBackgroundShadowOpacity: Double = 0.2,
    val rubberBandElasticity: Double = 0.65,
    val showPageFoldShadow: Boolean = false,
    val showPageTurnShadow: Boolean = true,
    val showRendererBackgroundShadow: Boolean = true,
    val animationDurationMs: Double? = null,
    val disableAnimations: Boolean = false,
    val goToAnimationDurationMs: Int? = null,
    val ignoreAspectRatio: Boolean = false,
    val pageBackgroundColor: String = "#ffffff"
) {
    companion object {
        fun parse(node: ObjectNode): FlipBookRendererOptions {
            // node.get returns null only for an absent key; an explicit JSON null comes back as a
            // NullNode, whose asBoolean is false, so the elvis default applies only when the key
            // is missing.
            val fixDisappearingCharactersInChromeForAndroid: Boolean = node.get("fixDisappearingCharactersInChromeForAndroid")?.asBoolean() ?: false
            val hideEmptySpreadSlots: Boolean = node.get("hideEmptySpreadSlots")?.asBoolean() ?: true
            val pageFoldShadowOpacity: Double = node.get("pageFoldShadowOpacity")?.asDouble() ?: 0.5
            val pageTurnShadowMaxOpacity: Double = node.get("pageTurnShadowMaxOpacity")?.asDouble() ?: 0.2
            val perspectiveFactor: Double = node.get("perspectiveFactor")?.asDouble() ?: 2.0
            val rendererBackgroundShadowOpacity: Double = node.get("rendererBackgroundShadowOpacity")?.asDouble() ?: 0.2
            val rubberBandElasticity: Double = node.get("rubberBandElasticity")?.asDouble() ?: 0.65
            val showPageFoldShadow: Boolean = node.get("showPageFoldShadow")?.asBoolean() ?: false
            val showPageTurnShadow: Boolean = node.get("showPageTurnShadow")?.asBoolean() ?: true
            val showRendererBackgroundShadow: Boolean = node.get("showRendererBackgroundShadow")?.asBoolean() ?: true
            // takeIf drops an explicit JSON null, so it becomes Kotlin null instead of the 0.0
            // that asDouble gives for a NullNode.
            val animationDurationMs: Double? = node.get("animationDurationMs")?.takeIf { !it.isNull }?.asDouble()
            val disableAnimations: Boolean = node.get("disableAnimations")?.asBoolean() ?: false
            val goToAnimationDurationMs: Int? = node.get("goToAnimationDurationMs")?.takeIf { !it.isNull }?.asInt()
            val ignoreAspectRatio: Boolean = node.get("ignoreAspectRatio")?.asBoolean() ?: false
            // asText accepts any node type and turns a non-text value into its text form rather
            // than rejecting it.
            val pageBackgroundColor: String = node.get("pageBackgroundColor")?.asText() ?: "#ffffff"

            // Arguments are positional and must follow the constructor's parameter order; swapping
            // two of the many same-typed Boolean or Double parameters would still compile but
            // assign the wrong values.
            return FlipBookRendererOptions(
                fixDisappearingCharactersInChromeForAndroid, hideEmptySpreadSlots, pageFoldShadowOpacity, pageTurnShadowMaxOpacity,
                perspectiveFactor, rendererBackgroundShadowOpacity, rubberBandElasticity, showPageFoldShadow, showPageTurnShadow,
                showRendererBackgroundShadow, animationDurationMs, disableAnimations, goToAnimationDurationMs, ignoreAspectRatio,
                pageBackgroundColor)
        }
    }

    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("fixDisappearingCharactersInChromeForAndroid")
        generator.writeBoolean(fixDisappearingCharactersInChromeForAndroid)

        generator.writeFieldName("hideEmptySpreadSlots")
        generator.writeBoolean(hideEmptySpreadSlots)

        generator.writeFieldName("pageFoldShadowOpacity")
        generator.writeNumber(pageFoldShadowOpacity)

        generator.writeFieldName("pageTurnShadowMaxOpacity")
        generator.writeNumber(pageTurnShadowMaxOpacity)

        generator.writeFieldName("perspectiveFactor")
        generator.writeNumber(perspectiveFactor)

        generator.writeFieldName("rendererBackgroundShadowOpacity")
        generator.writeNumber(rendererBackgroundShadowOpacity)

        generator.writeFieldName("rubberBandElasticity")
        generator.writeNumber(rubberBandElasticity)

        generator.writeFieldName("showPageFoldShadow")
        generator.writeBoolean(showPageFoldShadow)

        generator.writeFieldName("showPageTurnShadow")
        generator.writeBoolean(showPageTurnShadow)

        generator.writeFieldName("showRendererBackgroundShadow")
        generator.writeBoolean(showRendererBackgroundShadow)

        // writeNullField writes the key with a null value, so the key stays present and parse
        // reads it back as null through takeIf.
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
}
