/*
 * Models the three request messages that look up sync-media data, each addressing a timeline by an
 * integer id. FetchLocator carries a timeline position, while FetchTimelinePosition and
 * FetchTimelineRange carry a locator. Serialization writes the base message fields through
 * super.serialize, then the timeline id as a number, then the payload as a named nested object.
 * Parse reads the same keys back from an ObjectNode and throws an IOException when a key is absent
 * or the payload is not an object.
 */
package com.telnetro.nativebridge.message.syncmedia

import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.readingsystem.base.SyncMediaTimelinePositionData
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import locator.SimpleLocatorData
import locatordata.LocatorParser
import java.io.IOException

/**
 * FetchTimelinePosition and FetchTimelineRange carry identical fields, timelineId and locator, so
 * the type string handed to NativeBridgeMessage is the only thing that separates them.
 */
sealed class SyncMediaOutgoingRequest(type: String) : NativeBridgeMessage(type) {

    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)
    }

    class FetchLocator(
      val timelineId: Int,
      val timelinePositionData: SyncMediaTimelinePositionData
    ) : SyncMediaOutgoingRequest("ISyncMediaFetchLocatorRequest") {
  
      @Throws(IOException::class)
      override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
        // The field order matches parse, with timelineId ahead of the nested object. Parse looks
        // keys up by name, though, so it does not depend on this order.
        generator.writeFieldName("timelineId")
        generator.writeNumber(timelineId)
        generator.writeFieldName("timelinePositionData")
        generator.writeStartObject()
        timelinePositionData.serialize(generator)
        generator.writeEndObject()
      }
  
      companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): FetchLocator {
          val timelineIdNode = node.get("timelineId") ?: throw IOException("JsonParser: Property missing when parsing FetchLocator: 'timelineId'")
          // asInt does not fail on a wrong type. A numeric string such as "7" yields 7, while text
          // like "abc", the boolean false or an object all yield 0, so such input becomes timeline
          // 0 instead of raising an IOException.
          val timelineId = timelineIdNode.asInt()
  
          // The id is checked before the payload, so a message that lacks both keys reports
          // timelineId in its error.
          val timelinePositionDataNode = node.get("timelinePositionData") ?: throw IOException("JsonParser: Property missing when parsing FetchLocator: 'timelinePositionData'")
          if (timelinePositionDataNode !is ObjectNode) {
            throw IOException("JsonParser: Expected an object when parsing SyncMediaTimelinePositionData. Actual: ${timelinePositionDataNode}")
          }
          val timelinePositionData = SyncMediaTimelinePositionData.parse(timelinePositionDataNode)
  
          return FetchLocator(timelineId, timelinePositionData)
        }
      }
    }
  
    class FetchTimelinePosition(
      val timelineId: Int,
      val locator: SimpleLocatorData
    ) : SyncMediaOutgoingRequest("ISyncMediaFetchTimelinePositionRequest") {
  
      @Throws(IOException::class)
      override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
        generator.writeFieldName("timelineId")
        generator.writeNumber(timelineId)
        generator.writeFieldName("locator")
        generator.writeStartObject()
        locator.serialize(generator)
        generator.writeEndObject()
      }
  
      companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): FetchTimelinePosition {
          val timelineIdNode = node.get("timelineId") ?: throw IOException("JsonParser: Property missing when parsing FetchTimelinePosition: 'timelineId'")
          // A fractional id is truncated by asInt, so 3.9 becomes timeline 3.
          val timelineId = timelineIdNode.asInt()
  
          val locatorNode = node.get("locator") ?: throw IOException("JsonParser: Property missing when parsing FetchTimelinePosition: 'locator'")
          if (locatorNode !is ObjectNode) {
            throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: ${locatorNode}")
          }
          // The locator node is decoded by LocatorParser, the same call the incoming FetchLocator
          // response uses for its locator.
          val locator = LocatorParser.parse(locatorNode)
  
          return FetchTimelinePosition(timelineId, locator)
        }
      }
    }
  
    class FetchTimelineRange(
      val timelineId: Int,
      val locator: SimpleLocatorData
    ) : SyncMediaOutgoingRequest("ISyncMediaFetchTimelineRangeRequest") {
  
      @Throws(IOException::class)
      override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
        generator.writeFieldName("timelineId")
        generator.writeNumber(timelineId)
        generator.writeFieldName("locator")
        generator.writeStartObject()
        locator.serialize(generator)
        generator.writeEndObject()
      }
  
      companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): FetchTimelineRange {
          val timelineIdNode = node.get("timelineId") ?: throw IOException("JsonParser: Property missing when parsing FetchTimelineRange: 'timelineId'")
          // An explicit JSON null for timelineId passes the missing-key check, because get returns
          // a NullNode, and asInt then yields 0.
          val timelineId = timelineIdNode.asInt()
  
          val locatorNode = node.get("locator") ?: throw IOException("JsonParser: Property missing when parsing FetchTimelineRange: 'locator'")
          if (locatorNode !is ObjectNode) {
            throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: ${locatorNode}")
          }
          val locator = LocatorParser.parse(locatorNode)
  
          return FetchTimelineRange(timelineId, locator)
        }
      }
    }
}
