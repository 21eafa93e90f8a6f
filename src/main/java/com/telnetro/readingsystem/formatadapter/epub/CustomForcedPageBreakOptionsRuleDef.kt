/*
 * Pairs one ForcedBreakMode with a selector string and maps that pair to and from JSON fields.
 * serialize writes both fields into an object the caller opened, and it hands the encoding of the
 * mode to ForcedBreakMode. parse requires both keys and throws an IOException naming whichever one
 * is absent.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class CustomForcedPageBreakOptionsRuleDef (
    val breakMode: ForcedBreakMode,
    val selector: String
) {
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("breakMode")
        breakMode.serialize(generator)
        generator.writeFieldName("selector")
        generator.writeString(selector)
    }

    companion object {
        fun parse(node: ObjectNode): CustomForcedPageBreakOptionsRuleDef {
            val breakModeObj = node.get("breakMode")
            if (breakModeObj == null) {
                throw IOException("JsonParser: Property missing when parsing CustomForcedPageBreakOptionsRuleDef: 'breakMode'")
            }
            // breakMode is read and parsed before selector is checked, so a bad mode fails first
            // even when selector is also missing.
            val breakModeInst = ForcedBreakMode.parse(breakModeObj)
            val selectorObj = node.get("selector")
            val selectorProp: String = if (selectorObj == null) {
                throw IOException("JsonParser: Property missing when parsing CustomForcedPageBreakOptionsRuleDef: 'selector'")
            } else {
                // asText turns a non-text node into its text form, so a numeric selector such as 5
                // becomes "5" instead of failing.
                selectorObj.asText()
            }

            return CustomForcedPageBreakOptionsRuleDef (
                breakModeInst,
                selectorProp
            )
        }
    }
}
