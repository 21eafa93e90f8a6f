/*
 * Carries a sync media object's optional duration and the web resource it is loaded from,
 * converting it from and to JSON with Jackson. parse demands the durationMs, resourceMetadata and
 * url keys and throws IOException when one is absent, while the other metadata keys may be left
 * out. serialize always writes durationMs, as a null field when there is no duration. It nests the
 * metadata as an object holding only its non-null fields, so its output passes parse's checks.
 */
package com.telnetro.readingsystem.base

import app.media.WebResourceMetadata
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class SyncMediaObjectData(
  val durationMs: Int?,
  val resourceMetadata: WebResourceMetadata,
) {
  companion object {
    fun parse(node: ObjectNode): SyncMediaObjectData {
      val durationMsNode = node.get("durationMs") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaObjectData: 'durationMs'")
      // A missing key throws above, but an explicit JSON null is accepted and maps to a null
      // duration.
      val durationMs = if (durationMsNode.isNull) null else durationMsNode.asInt()
      val resourceMetadataNode = node.get("resourceMetadata") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaObjectData: 'resourceMetadata'")
      if (resourceMetadataNode !is ObjectNode) throw IOException("JsonParser: Expected an object when parsing WebResourceMetadata. Actual: $resourceMetadataNode")
      // Optional keys that are absent leave the matching WebResourceMetadata property null.
      val acceptsRanges = resourceMetadataNode.get("acceptsRanges")?.asBoolean()
      val mediaType = resourceMetadataNode.get("mediaType")?.asText()
      val pathRelativeToBaseUrl = resourceMetadataNode.get("pathRelativeToBaseUrl")?.asText()
      val size = resourceMetadataNode.get("size")?.asLong()
      val url = (resourceMetadataNode.get("url") ?: throw IOException("JsonParser: Property missing when parsing WebResourceMetadata: 'url'")).asText()
      
      val resourceMetadata = WebResourceMetadata(
        acceptsRanges = acceptsRanges,
        mediaType = mediaType,
        pathRelativeToBaseUrl = pathRelativeToBaseUrl,
        size = size,
        url = url,
      )
      
      return SyncMediaObjectData(
        durationMs = durationMs,
        resourceMetadata = resourceMetadata,
      )
    }
  }

  fun serialize(generator: JsonGenerator) {
    // durationMs
    if (durationMs != null) {
      generator.writeFieldName("durationMs")
      generator.writeNumber(durationMs)
    } else {
      // Writing an explicit null keeps the key present; leaving it out would make parse throw.
      generator.writeNullField("durationMs")
    }

    // resourceMetadata
    generator.writeFieldName("resourceMetadata")
    generator.writeStartObject()
    // Null optional properties are omitted rather than written as null, and parse reads their
    // absence back as null.
    resourceMetadata.acceptsRanges?.let {
      generator.writeFieldName("acceptsRanges")
      generator.writeBoolean(it)
    }
    resourceMetadata.mediaType?.let {
      generator.writeFieldName("mediaType")
      generator.writeString(it)
    }
    resourceMetadata.pathRelativeToBaseUrl?.let {
      generator.writeFieldName("pathRelativeToBaseUrl")
      generator.writeString(it)
    }
    resourceMetadata.size?.let {
      generator.writeFieldName("size")
      generator.writeNumber(it)
    }
    generator.writeFieldName("url")
    generator.writeString(resourceMetadata.url)
    generator.writeEndObject()
  }
}
