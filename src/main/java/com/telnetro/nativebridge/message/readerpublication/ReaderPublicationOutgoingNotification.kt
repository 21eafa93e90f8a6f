/*
 * Defines three notifications sent to the other side: one destroys a sync media timeline by id,
 * and two replace a publication's EPUB or PDF options. Each passes a fixed type string to
 * NativeBridgeMessage. serialize appends its fields after the base output without opening or
 * closing the outer object, which the caller owns. The options classes serialize and parse
 * themselves. The setters only wrap them in an object under "options" and, when parsing, require
 * that property to be a JSON object before delegating to the options type's parse.
 */
package com.telnetro.nativebridge.message.readerpublication

import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.readingsystem.formatadapter.epub.EpubReaderPublicationOptions
import com.telnetro.readingsystem.formatadapter.pdf.PdfReaderPublicationOptions
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

public sealed class ReaderPublicationOutgoingNotification(type: String) : NativeBridgeMessage(type) {
  override fun serialize(generator: JsonGenerator) {
    super.serialize(generator)
  }

  /** Destroys a sync media timeline. */
  public class DestroySyncMediaTimeline public constructor(
    public val syncMediaTimelineId: Int
  ) : ReaderPublicationOutgoingNotification("IReaderPublicationDestroySyncMediaTimelineNotification") {
    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)
      // Writes only syncMediaTimelineId. For id 4 the output after the base fields is
      // "syncMediaTimelineId":4.
      generator.writeFieldName("syncMediaTimelineId")
      generator.writeNumber(this.syncMediaTimelineId)
    }

    public companion object {
      public fun parse(node: ObjectNode): DestroySyncMediaTimeline {
        val syncMediaTimelineIdProperty = node.get("syncMediaTimelineId") ?: throw IOException("JsonParser: Property missing when parsing DestroySyncMediaTimeline: 'syncMediaTimelineId'")
        // A non-numeric or null value yields 0 rather than an error, so the message is built with
        // timeline id 0.
        val syncMediaTimelineIdValue = syncMediaTimelineIdProperty.asInt()
        return DestroySyncMediaTimeline(syncMediaTimelineIdValue
)
      }
    }
  }

  /** Sets the current epub options for the publication. */
  public class SetEpubOptions public constructor(
    public val publicationId: Int,

    public val options: EpubReaderPublicationOptions
  ) : ReaderPublicationOutgoingNotification("IReaderPublicationSetEpubOptionsNotification") {
    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)
      generator.writeFieldName("publicationId")
      generator.writeNumber(this.publicationId)
      generator.writeFieldName("options")
      // options.serialize writes into this object, so the start and end pair here must stay
      // balanced around it.
      generator.writeStartObject()
      this.options.serialize(generator)
      generator.writeEndObject()
    }

    public companion object {
      public fun parse(node: ObjectNode): SetEpubOptions {
        val publicationIdProperty = node.get("publicationId") ?: throw IOException("JsonParser: Property missing when parsing SetEpubOptions: 'publicationId'")
        val publicationIdValue = publicationIdProperty.asInt()
        val optionsProperty = node.get("options") ?: throw IOException("JsonParser: Property missing when parsing SetEpubOptions: 'options'")
        // A present but non-object value, including JSON null, falls to the else branch. A missing
        // key was already rejected above.
        if (optionsProperty is ObjectNode) {
          val optionsValue = EpubReaderPublicationOptions.parse(optionsProperty)
          return SetEpubOptions(publicationIdValue
, optionsValue
)
        } else {
          throw IOException("${optionsProperty?.toString()}JsonParser: Expected an object when parsing EpubReaderPublicationOptions. Actual: ")
        }
      }
    }
  }

  /** Sets the current pdf options for the publication. */
  public class SetPdfOptions public constructor(
    public val publicationId: Int,

    public val options: PdfReaderPublicationOptions
  ) : ReaderPublicationOutgoingNotification("IReaderPublicationSetPdfOptionsNotification") {
    /**
     * Same shape as SetEpubOptions. Only the options type and the type string differ.
     */
    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)
      generator.writeFieldName("publicationId")
      generator.writeNumber(this.publicationId)
      generator.writeFieldName("options")
      generator.writeStartObject()
      this.options.serialize(generator)
      generator.writeEndObject()
    }

    public companion object {
      public fun parse(node: ObjectNode): SetPdfOptions {
        val publicationIdProperty = node.get("publicationId") ?: throw IOException("JsonParser: Property missing when parsing SetPdfOptions: 'publicationId'")
        val publicationIdValue = publicationIdProperty.asInt()
        val optionsProperty = node.get("options") ?: throw IOException("JsonParser: Property missing when parsing SetPdfOptions: 'options'")
        if (optionsProperty is ObjectNode) {
          // PdfReaderPublicationOptions.parse receives only the nested options object, not the
          // whole message node.
          val optionsValue = PdfReaderPublicationOptions.parse(optionsProperty)
          return SetPdfOptions(publicationIdValue
, optionsValue
)
        } else {
          throw IOException("${optionsProperty?.toString()}JsonParser: Expected an object when parsing PdfReaderPublicationOptions. Actual: ")
        }
      }
    }
  }
}
