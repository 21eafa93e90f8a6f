package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * An object describing which part in a content block a particular TTS string range originates from.
 */
data class SyncMediaTtsContentBlockRefSource(
    /**
     * The index of the content block that this reference points to.
     */
    val contentBlockId: Int,
    /**
     * The end offset in the content block text of the range described by this reference object.
     */
    val endOffset: Int,
    /**
     * The source map string for the content block.
     */
    val srcMap: String,
    /**
     * The start offset in the content block text of the range described by this reference object.
     */
    val startOffset: Int,
    /**
     * The offset in the TTS string where this reference starts.
     */
    val ttsOffset: Int
) {
    /**
     * Writes fields only, without the surrounding braces, so the caller must wrap the call in
     * writeStartObject and writeEndObject.
     */
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("contentBlockId")
        generator.writeNumber(contentBlockId)
        generator.writeFieldName("endOffset")
        generator.writeNumber(endOffset)
        generator.writeFieldName("srcMap")
        generator.writeString(srcMap)
        generator.writeFieldName("startOffset")
        generator.writeNumber(startOffset)
        generator.writeFieldName("ttsOffset")
        generator.writeNumber(ttsOffset)
    }
    
    companion object {
        /**
         * Every field is required; a missing key throws IOException, while a present key of the
         * wrong type is coerced by asInt or asText instead of rejected.
         */
        fun parse(node: ObjectNode): SyncMediaTtsContentBlockRefSource {
            // Offsets are taken as given, with no check that startOffset is at most endOffset or
            // that any offset is non-negative.
            return SyncMediaTtsContentBlockRefSource(
                contentBlockId = (node.get("contentBlockId") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaTtsContentBlockRefSource: 'contentBlockId'")).asInt(),
                endOffset = (node.get("endOffset") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaTtsContentBlockRefSource: 'endOffset'")).asInt(),
                srcMap = (node.get("srcMap") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaTtsContentBlockRefSource: 'srcMap'")).asText(),
                startOffset = (node.get("startOffset") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaTtsContentBlockRefSource: 'startOffset'")).asInt(),
                ttsOffset = (node.get("ttsOffset") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaTtsContentBlockRefSource: 'ttsOffset'")).asInt(),
            )
        }
    }
}
