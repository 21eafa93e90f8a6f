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
            val _altProp = run { node.get("alt") ?: throw IOException("JsonParser: Property missing when parsing KeyboardModifierStates: 'alt'") }.asBoolean()
            val _altGraphProp = run { node.get("altGraph") ?: throw IOException("JsonParser: Property missing when parsing KeyboardModifierStates: 'altGraph'") }.asBoolean()
            val _capsLockProp = run { node.get("capsLock") ?: throw IOException("JsonParser: Property missing when parsing KeyboardModifierStates: 'capsLock'") }.asBoolean()
            val _controlProp = run { node.get("control") ?: throw IOException("JsonParser: Property missing when parsing KeyboardModifierStates: 'control'") }.asBoolean()
            val _metaProp = run { node.get("meta") ?: throw IOException("JsonParser: Property missing when parsing KeyboardModifierStates: 'meta'") }.asBoolean()
            val _numLockProp = run { node.get("numLock") ?: throw IOException("JsonParser: Property missing when parsing KeyboardModifierStates: 'numLock'") }.asBoolean()
            val _osProp = run { node.get("os") ?: throw IOException("JsonParser: Property missing when parsing KeyboardModifierStates: 'os'") }.asBoolean()
            val _scrollLockProp = run { node.get("scrollLock") ?: throw IOException("JsonParser: Property missing when parsing KeyboardModifierStates: 'scrollLock'") }.asBoolean()
            val _shiftProp = run { node.get("shift") ?: throw IOException("JsonParser: Property missing when parsing KeyboardModifierStates: 'shift'") }.asBoolean()
            return KeyboardModifierStates(
                alt = _altProp,
                altGraph = _altGraphProp,
                capsLock = _capsLockProp,
                control = _controlProp,
                meta = _metaProp,
                numLock = _numLockProp,
                os = _osProp,
                scrollLock = _scrollLockProp,
                shift = _shiftProp
            )
        }
    }
}
