/*
 * Holds a serializable snapshot of a publication: the same default locator, spine, sync media
 * formats and timeline units that ReaderPublication exposes, but with a hash signature string in
 * place of the source publication and ReaderDocumentData entries in the spine. serialize writes
 * the five fields into an object that the caller opens, handing each list item to its own
 * serialize. parse rebuilds the instance from an ObjectNode and rejects any missing property with
 * an IOException.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class ReaderPublicationData(
  val availableContentPositionTimelineUnits: List<ContentPositionTimelineUnit>,
  val availableSyncMediaFormats: List<SyncMediaFormat>,
  val defaultLocatorUrl: String,
  val sourcePublicationHashSignature: String,
  val spine: List<ReaderDocumentData>,
) {
  fun serialize(generator: JsonGenerator) {
    generator.writeFieldName("availableContentPositionTimelineUnits")
    generator.writeStartArray()
    // Units and formats write their own JSON, whereas the spine entries below get an object opened
    // and closed around them here.
    for (item in availableContentPositionTimelineUnits) {
      item.serialize(generator)
    }
    generator.writeEndArray()

    generator.writeFieldName("availableSyncMediaFormats")
    generator.writeStartArray()
    for (item in availableSyncMediaFormats) {
      item.serialize(generator)
    }
    generator.writeEndArray()

    generator.writeFieldName("defaultLocatorUrl")
    generator.writeString(defaultLocatorUrl)

    generator.writeFieldName("sourcePublicationHashSignature")
    generator.writeString(sourcePublicationHashSignature)

    generator.writeFieldName("spine")
    generator.writeStartArray()
    for (item in spine) {
      generator.writeStartObject()
      item.serialize(generator)
      generator.writeEndObject()
    }
    generator.writeEndArray()

  }

  companion object {
    fun parse(node: ObjectNode): ReaderPublicationData {
      // The node is iterated with map, so a JSON array gives one parsed unit per element. The key
      // itself is mandatory, and a missing one throws rather than giving an empty list.
      val availableContentPositionTimelineUnits = node.get("availableContentPositionTimelineUnits")?.
        map {
          ContentPositionTimelineUnit.parse(it)
        } ?: throw IOException("JsonParser: Property missing when parsing ReaderPublicationData: 'availableContentPositionTimelineUnits'")

      val availableSyncMediaFormats = node.get("availableSyncMediaFormats")?.
        map {
          SyncMediaFormat.parse(it)
        } ?: throw IOException("JsonParser: Property missing when parsing ReaderPublicationData: 'availableSyncMediaFormats'")

      val defaultLocatorUrl = node.get("defaultLocatorUrl")?.asText()
      ?: throw IOException("JsonParser: Property missing when parsing ReaderPublicationData: 'defaultLocatorUrl'")

      val sourcePublicationHashSignature = node.get("sourcePublicationHashSignature")?.asText()
      ?: throw IOException("JsonParser: Property missing when parsing ReaderPublicationData: 'sourcePublicationHashSignature'")

      val spine = node.get("spine")?.
        map {
          // Every spine element must be a JSON object; any other node stops parsing with an
          // IOException that quotes that element.
          when (it) {
            is ObjectNode -> ReaderDocumentData.parse(it)
            else -> throw IOException("JsonParser: Expected an object when parsing ReaderDocumentData. Actual: " + it.toString())
          }
        } ?: throw IOException("JsonParser: Property missing when parsing ReaderPublicationData: 'spine'")

      return ReaderPublicationData(availableContentPositionTimelineUnits, availableSyncMediaFormats, defaultLocatorUrl, sourcePublicationHashSignature, spine)
    }
  }
}
