package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Helper object to wrap the modifier states of a keyboard event.
 */
data class KeyboardModifierStates internal constructor(
    /**
     * Flags if the alt key is active.
     */
    val alt: Boolean,
    /**
     * Flags if the AltGr key is active.
     */
    val altGraph: Boolean,
    /**
     * Flags if the CapsLock key is active.
     */
    val capsLock: Boolean,
    /**
     * Flags if the control key is active.
     */
    val control: Boolean,
    /**
     * Flags if the meta key is active.
     */
    val meta: Boolean,
    /**
     * Flags if the NumLock key is active.
     */
    val numLock: Boolean,
    /**
     * Flags if the OS key is active.
     */
    val os: Boolean,
    /**
     * Flags if the ScrollLock key is active.
     */
    val scrollLock: Boolean,
    /**
     * Flags if the shift key is active.
     */
    val shift: Boolean
) {
    /**
     * Writes the nine modifier flags as field/value pairs without opening or closing an object, so
     * the caller must have started the JSON object first and must end it afterwards. The field
     * names match the keys that parse reads.
     */
    @kotlin.Throws(java.io.IOException::class)
    fun serialize(generator: JsonGenerator) {
        // The field order here is alt, altGraph, capsLock, control, meta, numLock, os, scrollLock,
        // shift. parse looks fields up by name, so a different order would still read back
        // correctly.
        generator.writeFieldName("alt")
        generator.writeBoolean(this.alt)
        generator.writeFieldName("altGraph")
        generator.writeBoolean(this.altGraph)
        generator.writeFieldName("capsLock")
        generator.writeBoolean(this.capsLock)
        generator.writeFieldName("control")
        generator.writeBoolean(this.control)
        generator.writeFieldName("meta")
        generator.writeBoolean(this.meta)
        generator.writeFieldName("numLock")
        generator.writeBoolean(this.numLock)
        generator.writeFieldName("os")
        generator.writeBoolean(this.os)
        generator.writeFieldName("scrollLock")
        generator.writeBoolean(this.scrollLock)
        generator.writeFieldName("shift")
        generator.writeBoolean(this.shift)
    }

    /**
     * parse is the inverse of serialize: an object written by serialize parses back to an equal
     * instance.
     */
    companion object {
        //noinspection Duplicates
        @kotlin.Throws(java.io.IOException::class)
        fun parse(node: ObjectNode): KeyboardModifierStates {
            // Every flag is required, and a missing key throws IOException naming that key. A key
            // that is present but not a boolean is not rejected: asBoolean() turns it into a
            // value, so null, an object or the text "yes" all read as false.
            val alt = run { node.get("alt") ?: throw IOException("JsonParser: Property missing when parsing KeyboardModifierStates: 'alt'") }.asBoolean()
            val altGraph = run { node.get("altGraph") ?: throw IOException("JsonParser: Property missing when parsing KeyboardModifierStates: 'altGraph'") }.asBoolean()
            val capsLock = run { node.get("capsLock") ?: throw IOException("JsonParser: Property missing when parsing KeyboardModifierStates: 'capsLock'") }.asBoolean()
            val control = run { node.get("control") ?: throw IOException("JsonParser: Property missing when parsing KeyboardModifierStates: 'control'") }.asBoolean()
            val meta = run { node.get("meta") ?: throw IOException("JsonParser: Property missing when parsing KeyboardModifierStates: 'meta'") }.asBoolean()
            val numLock = run { node.get("numLock") ?: throw IOException("JsonParser: Property missing when parsing KeyboardModifierStates: 'numLock'") }.asBoolean()
            val os = run { node.get("os") ?: throw IOException("JsonParser: Property missing when parsing KeyboardModifierStates: 'os'") }.asBoolean()
            val scrollLock = run { node.get("scrollLock") ?: throw IOException("JsonParser: Property missing when parsing KeyboardModifierStates: 'scrollLock'") }.asBoolean()
            val shift = run { node.get("shift") ?: throw IOException("JsonParser: Property missing when parsing KeyboardModifierStates: 'shift'") }.asBoolean()
            return KeyboardModifierStates(
                alt = alt,
                altGraph = altGraph,
                capsLock = capsLock,
                control = control,
                meta = meta,
                numLock = numLock,
                os = os,
                scrollLock = scrollLock,
                shift = shift
            )
        }
    }
}
