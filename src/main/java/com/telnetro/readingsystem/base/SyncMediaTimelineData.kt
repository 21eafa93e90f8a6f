package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * A `SyncMediaTimeline` represents a timeline describing the synchronization object model of various `SyncMedia`
 * formats, such as EPUB Media Overlays with SyncMedia. It defines the temporal structure of one or more media objects in
 * relation to one or more content documents.
 */
data class SyncMediaTimelineData(
    /**
     * Returns the approximate duration (in milliseconds) of the media timeline, including all resources under all segments.
     */
    public val approximateDurationMs: Int,
    /**
     * The types of media objects
     */
    public val mediaObjectRefTypes: List<String>,
    /**
     * Returns the list of media objects that can be used by various segments in the format
     */
    public val mediaObjects: List<SyncMediaObjectData>,
    /**
     * The default locator url of the reader publication.
     */
    public val readerPublicationDefaultLocatorUrl: String,
    /**
     * Returns the list of segments which hold the media and metadata in the timeline
     */
    public val segments: List<SyncMediaSegmentData>,
    /**
     * The format of the synchronization media like EPUB Media Overlays with `SyncMedia`
     */
    public val syncMediaFormat: SyncMediaFormat

) {

    companion object {
        fun parse(objectNode: ObjectNode): SyncMediaTimelineData {
            // asInt() coerces rather than validates: a non-numeric value becomes 0 instead of
            // throwing, so only absence is reported as an error.
            val approximateDurationMs = objectNode.get("approximateDurationMs")?.asInt()
                ?: throw IOException("JsonParser: Property missing when parsing SyncMediaTimelineData: 'approximateDurationMs'")
            val mediaObjectRefTypes = mutableListOf<String>()
            // A missing array throws, but an empty array yields an empty list; elements are taken
            // as text without type checks, so numbers become their string form.
            for (item in objectNode.get("mediaObjectRefTypes") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaTimelineData: 'mediaObjectRefTypes'")) {
                mediaObjectRefTypes.add(item.asText())
            }
            val mediaObjects = mutableListOf<SyncMediaObjectData>()
            for (item in objectNode.get("mediaObjects") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaTimelineData: 'mediaObjects'")) {
                // Each media object must be a JSON object; any other element aborts the whole
                // parse with IOException instead of being skipped.
                mediaObjects.add(SyncMediaObjectData.parse(item as? ObjectNode ?: throw IOException("JsonParser: Expected an object when parsing SyncMediaObjectData. Actual: $item")))
            }
            // A present but non-text value is converted by asText(), so only a missing property
            // throws here.
            val readerPublicationDefaultLocatorUrl = objectNode.get("readerPublicationDefaultLocatorUrl")?.asText()
                ?: throw IOException("JsonParser: Property missing when parsing SyncMediaTimelineData: 'readerPublicationDefaultLocatorUrl'")
            val segments = mutableListOf<SyncMediaSegmentData>()
            for (item in objectNode.get("segments") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaTimelineData: 'segments'")) {
                // Segment order is kept as in the input, which matters because positions refer to
                // segments by index.
                segments.add(SyncMediaSegmentData.parse(item as? ObjectNode ?: throw IOException("JsonParser: Expected an object when parsing SyncMediaSegmentData. Actual: $item")))
            }
            val syncMediaFormat = SyncMediaFormat.parse(objectNode.get("syncMediaFormat") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaTimelineData: 'syncMediaFormat'"))

            return SyncMediaTimelineData(
               approximateDurationMs,
               mediaObjectRefTypes,
               mediaObjects,
               readerPublicationDefaultLocatorUrl,
               segments,
               syncMediaFormat,

            )
        }
    }

    /**
     * Writes fields only; the caller must open and close the enclosing object, as done here for
     * each nested media object and segment.
     */
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("approximateDurationMs")
        generator.writeNumber(this.approximateDurationMs)
        generator.writeFieldName("mediaObjectRefTypes")
        generator.writeStartArray()
        this.mediaObjectRefTypes.forEach { it -> generator.writeString(it) }
        generator.writeEndArray()
        generator.writeFieldName("mediaObjects")
        generator.writeStartArray()
        // Elements are wrapped in start/end object calls because their serialize methods also
        // write bare fields.
        this.mediaObjects.forEach { it -> generator.writeStartObject(); it.serialize(generator); generator.writeEndObject() }
        generator.writeEndArray()
        generator.writeFieldName("readerPublicationDefaultLocatorUrl")
        generator.writeString(this.readerPublicationDefaultLocatorUrl)
        generator.writeFieldName("segments")
        generator.writeStartArray()
        this.segments.forEach { it -> generator.writeStartObject(); it.serialize(generator); generator.writeEndObject() }
        generator.writeEndArray()
        generator.writeFieldName("syncMediaFormat")
        this.syncMediaFormat.serialize(generator)
    }
}
