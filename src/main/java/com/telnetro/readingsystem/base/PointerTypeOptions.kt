/*
 * Holds three flags for the pointer kinds mouse, pen and touch; by default touch is on and the
 * other two are off. serialize writes the flags as boolean fields into an object the caller has
 * already opened. parse reads them back and uses the same defaults for any missing key, so a value
 * that is serialized and then parsed comes back equal.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

public data class PointerTypeOptions(public val mouse: Boolean = false, public val pen: Boolean =
    false, public val touch: Boolean = true) {

    public fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("mouse")
        generator.writeBoolean(mouse)
        generator.writeFieldName("pen")
        generator.writeBoolean(pen)
        generator.writeFieldName("touch")
        generator.writeBoolean(touch)
    }

    public companion object {
        public fun parse(node: ObjectNode): PointerTypeOptions {
            val mouseNode = node.get("mouse")
            val mouse: Boolean = if (mouseNode == null) false else mouseNode.asBoolean()
            val penNode = node.get("pen")
            val pen: Boolean = if (penNode == null) false else penNode.asBoolean()
            val touchNode = node.get("touch")
            // Only a missing key gives true. An explicit JSON null goes through asBoolean and
            // gives false.
            val touch: Boolean = if (touchNode == null) true else touchNode.asBoolean()
            
            return PointerTypeOptions(mouse, pen, touch)
        }
    }
}
