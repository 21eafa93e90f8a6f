/*
 * Defines the responses that a content position timeline can send over the native bridge, each as
 * a subclass carrying one result and its own type string. Each subclass writes the base message
 * output and then its single field. Its companion parse rebuilds it from an ObjectNode and throws
 * IOException when the field is missing or has the wrong shape. No parse checks the node's type
 * string, so the caller chooses which subclass to parse.
 */
package com.telnetro.nativebridge.message.contentpositiontimeline

import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException
import locator.SimpleLocatorData
import locatordata.LocatorParser
import xmlmodel.TimelineRange

sealed class ContentPositionTimelineIncomingResponse(type: String): NativeBridgeMessage(type) {
    /**
     * Adds no fields of its own; each subclass calls this before writing its result, so the base
     * output comes first.
     */
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
    }
    class FetchLocator(val locator: SimpleLocatorData): ContentPositionTimelineIncomingResponse("IContentPositionTimelineFetchLocatorResponse") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("locator")
            // The braces for the locator object are written here, around whatever
            // locator.serialize emits, and parse expects that same nested object back.
            generator.writeStartObject()
            locator.serialize(generator)
            generator.writeEndObject()
        }

        companion object {
            fun parse(node: ObjectNode): FetchLocator {
                val locatorNode = node.get("locator") ?: throw IOException("JsonParser: Property missing when parsing FetchLocator: 'locator'")
                // A locator given as a string, number or array is rejected instead of being passed
                // on to LocatorParser.
                if (locatorNode is ObjectNode) {
                    val locatorValue = LocatorParser.parse(locatorNode)
                    return FetchLocator(locatorValue)
                } else {
                    // The message quotes the actual node, so the wrong JSON shape shows in the
                    // error.
                    throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: ${locatorNode}")
                }
            }
        }
    }
    /**
     * Same shape as FetchLocator; only the type string differs, so the two cannot be told apart by
     * their fields.
     */
    class FetchLocatorAsRange(val locator: SimpleLocatorData): ContentPositionTimelineIncomingResponse("IContentPositionTimelineFetchLocatorAsRangeResponse") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("locator")
            generator.writeStartObject()
            locator.serialize(generator)
            generator.writeEndObject()
        }

        companion object {
            fun parse(node: ObjectNode): FetchLocatorAsRange {
                val locatorNode = node.get("locator") ?: throw IOException("JsonParser: Property missing when parsing FetchLocatorAsRange: 'locator'")
                if (locatorNode is ObjectNode) {
                    val locatorValue = LocatorParser.parse(locatorNode)
                    return FetchLocatorAsRange(locatorValue)
                } else {
                    throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: ${locatorNode}")
                }
            }
        }
    }
    class FetchTimelinePosition(val timelinePosition: Int): ContentPositionTimelineIncomingResponse("IContentPositionTimelineFetchTimelinePositionResponse") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("timelinePosition")
            generator.writeNumber(this.timelinePosition)
        }

        companion object {
            fun parse(node: ObjectNode): FetchTimelinePosition {
                val timelinePositionNode = node.get("timelinePosition") ?: throw IOException("JsonParser: Property missing when parsing FetchTimelinePosition: 'timelinePosition'")
                // Jackson's asInt gives 0 for a value it cannot convert, so a non-numeric
                // timelinePosition parses as 0 instead of failing.
                val timelinePositionValue = timelinePositionNode.asInt()
                return FetchTimelinePosition(timelinePositionValue)
            }
        }
    }
    class FetchTimelineRange(val timelineRange: TimelineRange): ContentPositionTimelineIncomingResponse("IContentPositionTimelineFetchTimelineRangeResponse") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("timelineRange")
            // Example: TimelineRange(3, 7) is written as "timelineRange": {"start": 3, "end": 7}.
            generator.writeStartObject()
            generator.writeFieldName("start")
            generator.writeNumber(this.timelineRange.start)
            generator.writeFieldName("end")
            generator.writeNumber(this.timelineRange.end)
            generator.writeEndObject()
        }

        companion object {
            fun parse(node: ObjectNode): FetchTimelineRange {
                val timelineRangeNode = node.get("timelineRange") ?: throw IOException("JsonParser: Property missing when parsing FetchTimelineRange: 'timelineRange'")
                if (timelineRangeNode is ObjectNode) {
                    // Both bounds are required, but their order is not checked, so start 7 with
                    // end 3 is accepted as given.
                    val startNode = timelineRangeNode.get("start") ?: throw IOException("JsonParser: Property missing when parsing IntegerRange: 'start'")
                    val startValue = startNode.asInt()
                    val endNode = timelineRangeNode.get("end") ?: throw IOException("JsonParser: Property missing when parsing IntegerRange: 'end'")
                    val endValue = endNode.asInt()
                    val timelineRangeValue = TimelineRange(startValue, endValue)
                    return FetchTimelineRange(timelineRangeValue)
                } else {
                    throw IOException("JsonParser: Expected an object when parsing IntegerRange. Actual: ${timelineRangeNode}")
                }
            }
        }
    }
    class IntersectsLocator(val result: Boolean): ContentPositionTimelineIncomingResponse("IContentPositionTimelineIntersectsLocatorResponse") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("result")
            generator.writeBoolean(this.result)
        }

        companion object {
            fun parse(node: ObjectNode): IntersectsLocator {
                val resultNode = node.get("result") ?: throw IOException("JsonParser: Property missing when parsing IntersectsLocator: 'result'")
                // asBoolean falls back to false for values it cannot read as a boolean, so a
                // malformed result parses as false instead of raising an error.
                val resultValue = resultNode.asBoolean()
                return IntersectsLocator(resultValue)
            }
        }
    }
}
