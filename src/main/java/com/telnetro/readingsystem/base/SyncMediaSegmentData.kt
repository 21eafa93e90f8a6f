/*
 * Describes one sync-media segment, holding its approximate duration, duration kind, spine
 * document index and media refs, and reads and writes it as JSON. serialize emits the four fields
 * inside an object the caller has already opened, and it wraps each ref in its own object. parse
 * reverses this and picks the concrete ref class for each element from that element's "type" text.
 */
package com.telnetro.readingsystem.base

import com.telnetro.readingsystem.formatadapter.epub.EpubSyncMediaTextRef
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

import java.io.IOException

data class SyncMediaSegmentData(
    val approximateDurationMs: Int,
    val durationType: SyncMediaSegmentDurationType,
    val readerDocumentIndexInSpine: Int,
    val refs: List<SyncMediaObjectRef>
) {

    /**
     * The order here is only the write order. parse looks fields up by name, so reordering these
     * lines does not break reading.
     */
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("approximateDurationMs")
        generator.writeNumber(approximateDurationMs)
        generator.writeFieldName("durationType")
        durationType.serialize(generator)
        generator.writeFieldName("readerDocumentIndexInSpine")
        generator.writeNumber(readerDocumentIndexInSpine)
        generator.writeFieldName("refs")
        generator.writeStartArray()
        for (ref in refs) {
            generator.writeStartObject()
            ref.serialize(generator)
            generator.writeEndObject()
        }
        generator.writeEndArray()
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): SyncMediaSegmentData {
            val approximateDurationMs: Int = node.get("approximateDurationMs")?.asInt() ?: throw IOException("JsonParser: Property missing when parsing SyncMediaSegmentData: 'approximateDurationMs'")
            val durationType: SyncMediaSegmentDurationType = node.get("durationType")?.let { SyncMediaSegmentDurationType.parse(it) } ?: throw IOException("JsonParser: Property missing when parsing SyncMediaSegmentData: 'durationType'")
            val readerDocumentIndexInSpine: Int = node.get("readerDocumentIndexInSpine")?.asInt() ?: throw IOException("JsonParser: Property missing when parsing SyncMediaSegmentData: 'readerDocumentIndexInSpine'")
            // Each ref element must be an object whose "type" is AUDIO, TTS_CONTENT_BLOCK or
            // MO_TEXT, which selects SyncMediaAudioRef, SyncMediaTtsContentBlockRef or
            // EpubSyncMediaTextRef. Any other value throws, so a new ref kind needs its own branch
            // in this when.
            val refs: List<SyncMediaObjectRef> = (node.get("refs") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaSegmentData: 'refs'")).let { nodes -> nodes.map { n -> if (!(n is ObjectNode)) throw IOException("JsonParser: Expected an object when parsing SyncMediaObjectRef. Actual: " + n) else { val subTypeValue: String? = n.get("type").asText(); when (subTypeValue) {
					"AUDIO" -> SyncMediaAudioRef.parse(n)
					"TTS_CONTENT_BLOCK" -> SyncMediaTtsContentBlockRef.parse(n)
					"MO_TEXT" -> EpubSyncMediaTextRef.parse(n)
					else -> throw IOException("JsonParser: Unknown subtype value when parsing SyncMediaObjectRef: '" + subTypeValue + "'")
				} } } }
            return SyncMediaSegmentData(approximateDurationMs, durationType, readerDocumentIndexInSpine, refs)
        }
    }

}
