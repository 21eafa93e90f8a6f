/*
 * Models the three response messages for sync-media lookups, each wrapping one nested payload: a
 * locator, a timeline position or a timeline range. Every subclass passes its fixed type string to
 * NativeBridgeMessage, writes the base fields through super.serialize and then adds its payload as
 * a named nested object. Each companion parse does the reverse: it pulls the payload node from an
 * ObjectNode, requires it to be a JSON object and hands it to the payload's own parser. Any
 * mismatch in shape becomes an IOException.
 */
package com.telnetro.nativebridge.message.syncmedia

import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.readingsystem.base.SyncMediaTimelinePositionData
import com.telnetro.readingsystem.base.SyncMediaTimelineRangeData
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import locator.SimpleLocatorData
import locatordata.LocatorParser
import java.io.IOException

/**
 * Because the class is sealed, the response kinds are limited to the three nested classes below,
 * so a when over a SyncMediaIncomingResponse can be exhaustive without an else branch.
 */
sealed class SyncMediaIncomingResponse(type: String) : NativeBridgeMessage(type) {

    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)
    }

    class FetchLocator(val locator: SimpleLocatorData) : SyncMediaIncomingResponse("ISyncMediaFetchLocatorResponse") {
  
      @Throws(IOException::class)
      override fun serialize(generator: JsonGenerator) {
        // The base fields are written first. The nested serialize runs between the start and end
        // markers, so it has to write bare fields, because Jackson rejects an object that is
        // opened where a field name is expected.
        super.serialize(generator)
        generator.writeFieldName("locator")
        generator.writeStartObject()
        locator.serialize(generator)
        generator.writeEndObject()
      }
  
      companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): FetchLocator {
          // Jackson's get returns null only for an absent key. An explicit JSON null arrives as a
          // NullNode, which passes this check and is then rejected by the object check below.
          val locatorNode = node.get("locator") ?: throw IOException("JsonParser: Property missing when parsing FetchLocator: 'locator'")
          if (locatorNode !is ObjectNode) {
            throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: ${locatorNode}")
          }
          // The locator is built by LocatorParser rather than by a parse method on
          // SimpleLocatorData, while the two timeline payloads below use their own companion
          // parse.
          val locator = LocatorParser.parse(locatorNode)
  
          return FetchLocator(locator)
        }
      }
    }
  
    class FetchTimelinePosition(val timelinePositionData: SyncMediaTimelinePositionData) : SyncMediaIncomingResponse("ISyncMediaFetchTimelinePositionResponse") {
  
      @Throws(IOException::class)
      override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
        generator.writeFieldName("timelinePositionData")
        generator.writeStartObject()
        timelinePositionData.serialize(generator)
        generator.writeEndObject()
      }
  
      companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): FetchTimelinePosition {
          val timelinePositionDataNode = node.get("timelinePositionData") ?: throw IOException("JsonParser: Property missing when parsing FetchTimelinePosition: 'timelinePositionData'")
          if (timelinePositionDataNode !is ObjectNode) {
            throw IOException("JsonParser: Expected an object when parsing SyncMediaTimelinePositionData. Actual: ${timelinePositionDataNode}")
          }
          val timelinePositionData = SyncMediaTimelinePositionData.parse(timelinePositionDataNode)
  
          return FetchTimelinePosition(timelinePositionData)
        }
      }
    }
  
    class FetchTimelineRange(val timelineRangeData: SyncMediaTimelineRangeData) : SyncMediaIncomingResponse("ISyncMediaFetchTimelineRangeResponse") {
  
      @Throws(IOException::class)
      override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
        generator.writeFieldName("timelineRangeData")
        generator.writeStartObject()
        timelineRangeData.serialize(generator)
        generator.writeEndObject()
      }
  
      companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): FetchTimelineRange {
          val timelineRangeDataNode = node.get("timelineRangeData") ?: throw IOException("JsonParser: Property missing when parsing FetchTimelineRange: 'timelineRangeData'")
          if (timelineRangeDataNode !is ObjectNode) {
            throw IOException("JsonParser: Expected an object when parsing SyncMediaTimelineRangeData. Actual: ${timelineRangeDataNode}")
          }
          val timelineRangeData = SyncMediaTimelineRangeData.parse(timelineRangeDataNode)
  
          return FetchTimelineRange(timelineRangeData)
        }
      }
    }
}
