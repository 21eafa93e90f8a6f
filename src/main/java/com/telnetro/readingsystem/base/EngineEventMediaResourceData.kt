/*
 * Holds what an engine event reports about a media resource and maps it to and from JSON object
 * fields. serialize writes the four fields into an object the caller has already opened, and parse
 * requires all four keys, reading an explicit null resourceUrl as no URL.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException
import media.MediaTypeCategory

data class EngineEventMediaResourceData(
  val isDataUrl: Boolean,

  val isRemoteUrl: Boolean,

  val mediaTypeCategory: MediaTypeCategory,

  val resourceUrl: String?
) {
  /**
   * Field order is fixed here; the caller owns writeStartObject and writeEndObject around this
   * call.
   */
  @Throws(IOException::class)
  fun serialize(generator: JsonGenerator) {
    generator.writeFieldName("isDataUrl")
    generator.writeBoolean(isDataUrl)
    generator.writeFieldName("isRemoteUrl")
    generator.writeBoolean(isRemoteUrl)
    generator.writeFieldName("mediaTypeCategory")
    mediaTypeCategory.serialize(generator)
    // The key is written even when there is no URL, as a JSON null, because parse rejects a
    // document where resourceUrl is missing.
    if (resourceUrl != null) {
      generator.writeFieldName("resourceUrl")
      generator.writeString(resourceUrl)
    } else {
      generator.writeNullField("resourceUrl")
    }
  }

  companion object {
    @Throws(IOException::class)
    fun parse(node: ObjectNode): EngineEventMediaResourceData {
      // Only a missing key throws; a present non-boolean value is coerced by Jackson's asBoolean
      // rather than rejected.
      val isDataUrl = node.get("isDataUrl")?.asBoolean() ?: throw IOException("JsonParser: Property missing when parsing EngineEventMediaResourceData: 'isDataUrl'")
      val isRemoteUrl = node.get("isRemoteUrl")?.asBoolean() ?: throw IOException("JsonParser: Property missing when parsing EngineEventMediaResourceData: 'isRemoteUrl'")
      val mediaTypeCategory = node.get("mediaTypeCategory")?.let { MediaTypeCategory.parse(it) } ?: throw IOException("JsonParser: Property missing when parsing EngineEventMediaResourceData: 'mediaTypeCategory'")
      // A missing key throws, JSON null becomes Kotlin null, and any other node is read through
      // asText.
      val resourceUrl = (node.get("resourceUrl") ?: throw IOException("JsonParser: Property missing when parsing EngineEventMediaResourceData: 'resourceUrl'")).let { resourceUrlNode -> if (resourceUrlNode.isNull) null else resourceUrlNode.asText() }
      return EngineEventMediaResourceData(isDataUrl, isRemoteUrl, mediaTypeCategory, resourceUrl)
    }
  }
}
