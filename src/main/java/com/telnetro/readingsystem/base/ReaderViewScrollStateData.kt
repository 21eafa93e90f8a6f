package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Provides detailed information about the current scroll state of the content document.
 */
public data class ReaderViewScrollStateData(
    /**
     * The height of the internal browser engine used to render the content document.
     */
    public val rendererClientHeight: Double,
    /**
     * The top position of the document's scroll area.
     */
    public val scrollTop: Double,
    /**
     * The height of the document's scroll area.
     */
    public val scrollHeight: Double,
    /**
     * A flag indicating whether the reader is currently scrolling or not.
     */
    public val scrolling: Boolean
) {
    /**
     * Unlike the gesture options, every property here is required and has no default.
     */
    public companion object {
        @Throws(IOException::class)
        public fun parse(node: ObjectNode): ReaderViewScrollStateData {
            // A missing property raises an IOException naming it; a present but wrongly typed
            // value is not rejected and is coerced by asDouble or asBoolean, e.g. a text "abc"
            // becomes 0.0.
            return ReaderViewScrollStateData(
                rendererClientHeight = node["rendererClientHeight"]?.asDouble() ?:
                        throw IOException("JsonParser: Property missing when parsing ReaderViewScrollStateData: " +
                            "'rendererClientHeight'"),
                scrollTop = node["scrollTop"]?.asDouble() ?:
                        throw IOException("JsonParser: Property missing when parsing ReaderViewScrollStateData: " +
                            "'scrollTop'"),
                scrollHeight = node["scrollHeight"]?.asDouble() ?:
                        throw IOException("JsonParser: Property missing when parsing ReaderViewScrollStateData: " +
                            "'scrollHeight'"),
                scrolling = node["scrolling"]?.asBoolean() ?:
                        throw IOException("JsonParser: Property missing when parsing ReaderViewScrollStateData: " +
                            "'scrolling'")
            )
        }
    }

    /**
     * Field names match those read by parse, so output written here parses back to an equal value.
     * Only fields are written; the caller owns the surrounding braces.
     */
    public fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("rendererClientHeight")
        generator.writeNumber(rendererClientHeight)
        generator.writeFieldName("scrollTop")
        generator.writeNumber(scrollTop)
        generator.writeFieldName("scrollHeight")
        generator.writeNumber(scrollHeight)
        generator.writeFieldName("scrolling")
        generator.writeBoolean(scrolling)
    }
}
