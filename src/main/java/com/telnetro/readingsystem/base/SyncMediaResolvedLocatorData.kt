/*
 * Pairs a locator in a reader content document with its spine index and its sync media timeline
 * position, and converts that triple to and from Jackson JSON. serialize writes the three fields
 * into an object the caller has already opened, wrapping the locator and the timeline position in
 * objects of their own. parse reads them back by name from an ObjectNode. It throws IOException
 * when any of them is missing, or when the locator or timeline position is not an object.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException
import locator.SimpleLocatorData
import locatordata.LocatorParser

/**
 * A resolved locator in the context of media synchronization.
 */
data class SyncMediaResolvedLocatorData (
    /**
     * A locator position within a content document in the reader's spine.
     */
    val locator: SimpleLocatorData,
    /**
     * The index of the resolved resource in the reader's spine.
     */
    val readerDocumentIndexInSpine: Int,
    /**
     * The position in the sync media timeline.
     */
    val syncMediaTimelinePosition: SyncMediaTimelinePositionData
) {
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("locator")
        generator.writeStartObject()
        locator.serialize(generator)
        generator.writeEndObject()
        generator.writeFieldName("readerDocumentIndexInSpine")
        // Written as a plain JSON number; parse reads it back with asInt.
        generator.writeNumber(readerDocumentIndexInSpine)
        generator.writeFieldName("syncMediaTimelinePosition")
        generator.writeStartObject()
        syncMediaTimelinePosition.serialize(generator)
        generator.writeEndObject()
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): SyncMediaResolvedLocatorData {
            val locator = (node.get("locator")?.let {
                if (it !is ObjectNode) throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: $it")
                // The locator is read back through LocatorParser.parse, not through a parse on
                // SimpleLocatorData, so the object written by locator.serialize must be a shape
                // that LocatorParser accepts.
                LocatorParser.parse(it)
            } ?: throw IOException("JsonParser: Property missing when parsing SyncMediaResolvedLocatorData: 'locator'"))
            // asInt runs only when the key exists, so only a missing key leaves null and throws; a
            // present value is converted, and both the number 3 and the text "3" give 3.
            val readerDocumentIndexInSpine = (node.get("readerDocumentIndexInSpine")?.asInt() ?: throw IOException("JsonParser: Property missing when parsing SyncMediaResolvedLocatorData: 'readerDocumentIndexInSpine'"))
            val syncMediaTimelinePosition = (node.get("syncMediaTimelinePosition")?.let {
                if (it !is ObjectNode) throw IOException("JsonParser: Expected an object when parsing SyncMediaTimelinePositionData. Actual: $it")
                SyncMediaTimelinePositionData.parse(it)
            } ?: throw IOException("JsonParser: Property missing when parsing SyncMediaResolvedLocatorData: 'syncMediaTimelinePosition'"))
            return SyncMediaResolvedLocatorData(locator, readerDocumentIndexInSpine, syncMediaTimelinePosition)
        }
    }
}
