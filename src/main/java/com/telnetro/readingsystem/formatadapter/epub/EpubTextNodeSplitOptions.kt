/*
 * Holds the text-node splitting settings and writes them as two bare JSON fields into an object
 * the caller has opened. parse tolerates missing keys by applying the same defaults as the
 * constructor: false and 5000.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

/**
 * Class for EpubTextNodeSplitOptions.
 */
data class EpubTextNodeSplitOptions(
    /**
     * Flag for if text nodes should be split.
     */
    val enableTextSplit: Boolean = false,

    /**
     * Maximum allowed length of a text node.
     */
    val maxTextNodeLength: Int = 5000,
) {
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("enableTextSplit")
        generator.writeBoolean(enableTextSplit)

        generator.writeFieldName("maxTextNodeLength")
        generator.writeNumber(maxTextNodeLength)
    }

    companion object {
        fun parse(node: ObjectNode): EpubTextNodeSplitOptions {
            return EpubTextNodeSplitOptions(
                enableTextSplit = node.get("enableTextSplit")?.asBoolean() ?: false,
                maxTextNodeLength = node.get("maxTextNodeLength")?.asInt() ?: 5000,
            )
        }
    }
}
