/*
 * Holds the display and animation settings for a stack renderer and converts them to and from JSON
 * with Jackson. `serialize` writes each setting as a field into an object the caller has already
 * opened. `parse` rebuilds an instance from an ObjectNode and uses the constructor's default for
 * any key that is missing. Both nullable durations are written as explicit JSON nulls, and `parse`
 * turns a JSON null back into Kotlin null.
 */
package com.telnetro.readingsystem.renderer

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

/**
 * The constructor defaults are repeated as literals in `parse`, so changing a default in only one
 * place makes a missing JSON key give a different value than an omitted constructor argument.
 */
data class StackRendererOptions(
    val disable3dPerspective: Boolean = false,
    val fixDisappearingCharactersInChromeForAndroid: Boolean = false,
    val pageTurnShadowMaxOpacity: Double = 0.5,
    val perspectiveFactor: Double = 2.0,
    val rendererBackgroundShadowOpacity: Double = 0.2,
    val rubberBandElasticity: Double = 0.65,
    val showPageTurnShadow: Boolean = true,
    val showRendererBackgroundShadow: Boolean = true,
    val animationDurationMs: Double? = null,
    val disableAnimations: Boolean = false,
    val goToAnimationDurationMs: Int? = null,
    val ignoreAspectRatio: Boolean = false,
    val pageBackgroundColor: String = "#ffffff",
) {
    /**
     * Writes field/value pairs only, with no start or end object, so the caller must call
     * writeStartObject first and close the object afterwards; all thirteen fields are written
     * every time, in declaration order.
     */
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("disable3dPerspective")
        generator.writeBoolean(disable3dPerspective)
        generator.writeFieldName("fixDisappearingCharactersInChromeForAndroid")
        generator.writeBoolean(fixDisappearingCharactersInChromeForAndroid)
        generator.writeFieldName("pageTurnShadowMaxOpacity")
        generator.writeNumber(pageTurnShadowMaxOpacity)
        generator.writeFieldName("perspectiveFactor")
        generator.writeNumber(perspectiveFactor)
        generator.writeFieldName("rendererBackgroundShadowOpacity")
        generator.writeNumber(rendererBackgroundShadowOpacity)
        generator.writeFieldName("rubberBandElasticity")
        generator.writeNumber(rubberBandElasticity)
        generator.writeFieldName("showPageTurnShadow")
        generator.writeBoolean(showPageTurnShadow)
        generator.writeFieldName("showRendererBackgroundShadow")
        generator.writeBoolean(showRendererBackgroundShadow)
        // Writing the null with writeNullField keeps the key present in the output instead of
        // dropping it, so readers always see all thirteen keys.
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
         * Jackson's asX methods convert values rather than reject them: a text value "0.7" read
         * with asDouble gives 0.7, and text that is not a number gives 0.0.
         */
        fun parse(node: ObjectNode): StackRendererOptions {
            val disable3dPerspective = node["disable3dPerspective"]?.asBoolean() ?: false
            val fixDisappearingCharactersInChromeForAndroid = node["fixDisappearingCharactersInChromeForAndroid"]?.asBoolean() ?: false
            val pageTurnShadowMaxOpacity = node["pageTurnShadowMaxOpacity"]?.asDouble() ?: 0.5
            val perspectiveFactor = node["perspectiveFactor"]?.asDouble() ?: 2.0
            val rendererBackgroundShadowOpacity = node["rendererBackgroundShadowOpacity"]?.asDouble() ?: 0.2
            val rubberBandElasticity = node["rubberBandElasticity"]?.asDouble() ?: 0.65
            // The `?:` default applies only when the key is absent; an explicit JSON null gives
            // false here, not true.
            val showPageTurnShadow = node["showPageTurnShadow"]?.asBoolean() ?: true
            val showRendererBackgroundShadow = node["showRendererBackgroundShadow"]?.asBoolean() ?: true
            // The takeIf check maps a JSON null to Kotlin null; without it, asDouble would turn
            // the null into 0.0.
            val animationDurationMs = node["animationDurationMs"]?.takeIf { !it.isNull }?.asDouble()
            val disableAnimations = node["disableAnimations"]?.asBoolean() ?: false
            // asInt truncates a fractional value, so 250.9 is read as 250.
            val goToAnimationDurationMs = node["goToAnimationDurationMs"]?.takeIf { !it.isNull }?.asInt()
            val ignoreAspectRatio = node["ignoreAspectRatio"]?.asBoolean() ?: false
            // A non-text value is converted to its text form, so a number 5 becomes "5" and a JSON
            // null becomes "null", not the default.
            val pageBackgroundColor = node["pageBackgroundColor"]?.asText() ?: "#ffffff"

            return StackRendererOptions(
                disable3dPerspective = disable3dPerspective,
                fixDisappearingCharactersInChromeForAndroid = fixDisappearingCharactersInChromeForAndroid,
                pageTurnShadowMaxOpacity = pageTurnShadowMaxOpacity,
                perspectiveFactor = perspectiveFactor,
                rendererBackgroundShadowOpacity = rendererBackgroundShadowOpacity,
                rubberBandElasticity = rubberBandElasticity,
                showPageTurnShadow = showPageTurnShadow,
                showRendererBackgroundShadow = showRendererBackgroundShadow,
                animationDurationMs = animationDurationMs,
                disableAnimations = disableAnimations,
                goToAnimationDurationMs = goToAnimationDurationMs,
                ignoreAspectRatio = ignoreAspectRatio,
                pageBackgroundColor = pageBackgroundColor,
            )
        }
    }
}
