package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * A playback range together with its options and the timeline range that it covers
 *
 * @property id The identifier of the range
 * @property options The options for the playback range
 * @property range The timeline range covered by the playback range
 */
data class SyncMediaPlaybackRangeData (
  val id: Int,
  val options: SyncMediaPlaybackRangeOptions,
  val range: SyncMediaTimelineRangeData,
) {
  companion object {
    /**
     * All three keys are required; options and range must also be JSON objects, otherwise an
     * IOException names the expected type and the actual node.
     */
    fun parse(node: ObjectNode): SyncMediaPlaybackRangeData {
      val id = (node.get("id") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaPlaybackRangeData: 'id'")).asInt()
      val optionsNode = node.get("options") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaPlaybackRangeData: 'options'")
      if (optionsNode !is ObjectNode) throw IOException("JsonParser: Expected an object when parsing SyncMediaPlaybackRangeOptions. Actual: $optionsNode")
      val options = SyncMediaPlaybackRangeOptions.parse(optionsNode)
      val rangeNode = node.get("range") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaPlaybackRangeData: 'range'")
      if (rangeNode !is ObjectNode) throw IOException("JsonParser: Expected an object when parsing SyncMediaTimelineRangeData. Actual: $rangeNode")
      val range = SyncMediaTimelineRangeData.parse(rangeNode)
      
      return SyncMediaPlaybackRangeData(
        id = id,
        options = options,
        range = range,
      )
    }
  }

  fun serialize(generator: JsonGenerator) {
    // id
    generator.writeFieldName("id")
    generator.writeNumber(id)

    // options
    generator.writeFieldName("options")
    // The nested serializers write fields only, so the start and end object calls here supply
    // their braces; dropping them produces invalid JSON.
    generator.writeStartObject()
      options.serialize(generator)
    generator.writeEndObject()

    // range
    generator.writeFieldName("range")
    generator.writeStartObject()
      range.serialize(generator)
    generator.writeEndObject()
  }
}
