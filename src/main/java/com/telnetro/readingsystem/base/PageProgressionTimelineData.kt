/*
 * Holds a snapshot of the page progression timeline and converts it to and from Jackson JSON.
 * serialize writes the three fields into an object the caller has already started. The companion's
 * parse reads them back from an ObjectNode and throws IOException when any key is missing.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
Provides information about the Page Progression Timeline.
 */
public data class PageProgressionTimelineData (
    /**
    Information about the current state of the timeline.
     */
    val timelineType: PageProgressionTimelineType,
    /**
    The total number of pages for the full timeline.
     */
    val totalNumberOfPages: Int,
    /**
    Information about the visible page range. See [PageProgressionTimelineRangeData].
     */
    val visibleTimelineRange: PageProgressionTimelineRangeData
) {
/**
 * Writes fields only; the caller must start and end the enclosing object. timelineType writes its
 * own value, while visibleTimelineRange is wrapped here, matching parse, which requires an
 * ObjectNode under that key.
 */
@Throws(IOException::class)
        public fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("timelineType")
        this.timelineType.serialize(generator)
        generator.writeFieldName("totalNumberOfPages")
generator.writeNumber(totalNumberOfPages)
        generator.writeFieldName("visibleTimelineRange")
        generator.writeStartObject()
        this.visibleTimelineRange.serialize(generator)
        generator.writeEndObject()
    }

companion object {
    @Throws(IOException::class)
    public fun parse(node: ObjectNode): PageProgressionTimelineData {
        val timelineType = PageProgressionTimelineType.parse(node.get("timelineType") ?: throw IOException("JsonParser: Property missing when parsing PageProgressionTimelineData: 'timelineType'"))
        // asInt does not reject a non-numeric value; Jackson converts it and falls back to 0.
        val totalNumberOfPages = (node.get("totalNumberOfPages") ?: throw IOException("JsonParser: Property missing when parsing PageProgressionTimelineData: 'totalNumberOfPages'")).asInt()
        // A value that is present but not an object throws, and the message quotes the value
        // found.
        val visibleTimelineRange = (PageProgressionTimelineRangeData.parse((node.get("visibleTimelineRange") ?: throw IOException("JsonParser: Property missing when parsing PageProgressionTimelineData: 'visibleTimelineRange'")) as? ObjectNode ?: throw IOException("JsonParser: Expected an object when parsing PageProgressionTimelineRangeData. Actual: ${node.get("visibleTimelineRange")}")))
        return PageProgressionTimelineData(timelineType, totalNumberOfPages, visibleTimelineRange)
    }
}
}
