package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Options for goto operations in the Reader View
 */
data class ReaderViewGotoOptions(
    /**
     * `true` to set the reading position to the start of the visible range,
     * `false` to leave the reading position as it is.
     */
    val setReadingPositionToVisibleRangeStart: Boolean = false
) {
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        // Always writes the field, even when it holds the default false.
        generator.writeFieldName("setReadingPositionToVisibleRangeStart")
        generator.writeBoolean(this.setReadingPositionToVisibleRangeStart)
    }

    companion object {
        fun parse(node: ObjectNode): ReaderViewGotoOptions {
            val setReadingPositionToVisibleRangeStartNode = node.get("setReadingPositionToVisibleRangeStart")
            
            // Only an absent key falls back to false; no type check is made on a present value.
            val setReadingPositionToVisibleRangeStart = if (setReadingPositionToVisibleRangeStartNode == null) {
            false // Default value
            } else {
                // asBoolean gives false for values it cannot read as a boolean, such as null or an
                // object, instead of throwing.
                setReadingPositionToVisibleRangeStartNode.asBoolean()
            }

            return ReaderViewGotoOptions(
                setReadingPositionToVisibleRangeStart = setReadingPositionToVisibleRangeStart
            )
        }
    }
}
