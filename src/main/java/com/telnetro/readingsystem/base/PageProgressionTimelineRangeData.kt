/*
 * Pairs an end position and a start position into a range, and maps the range to and from JSON.
 * Each position writes bare fields, so serialize wraps each one in its own object, writing end
 * before start. parse needs both keys and checks that each value is an object before passing it to
 * the position parser. A malformed child therefore fails with IOException rather than a cast
 * error.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

import java.io.IOException

data class PageProgressionTimelineRangeData(
    val end: PageProgressionTimelinePositionData,
    val start: PageProgressionTimelinePositionData,
) {

    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("end")
        generator.writeStartObject()
        this.end.serialize(generator)
        generator.writeEndObject()

        generator.writeFieldName("start")
        generator.writeStartObject()
        this.start.serialize(generator)
        generator.writeEndObject()
    }

    companion object {

        fun parse(node: ObjectNode): PageProgressionTimelineRangeData {
            var end: PageProgressionTimelinePositionData? = null
            var start: PageProgressionTimelinePositionData? = null

            // A missing key makes get return null, which reaches the elvis throw. A present value
            // that is not an object, including JSON null, throws inside let instead.
            end = node.get("end")?.let { subValue ->
                if (subValue is ObjectNode) {
                    PageProgressionTimelinePositionData.parse(subValue)
                } else {
                    throw IOException("JsonParser: Expected an object when parsing PageProgressionTimelinePositionData. Actual: $subValue")
                }
            } ?: throw IOException("JsonParser: Property missing when parsing PageProgressionTimelineRangeData: 'end'")

            start = node.get("start")?.let { subValue ->
                if (subValue is ObjectNode) {
                    PageProgressionTimelinePositionData.parse(subValue)
                } else {
                    throw IOException("JsonParser: Expected an object when parsing PageProgressionTimelinePositionData. Actual: $subValue")
                }
            } ?: throw IOException("JsonParser: Property missing when parsing PageProgressionTimelineRangeData: 'start'")

            return PageProgressionTimelineRangeData(
                end = end,
                start = start
            )
        }
    }
}
