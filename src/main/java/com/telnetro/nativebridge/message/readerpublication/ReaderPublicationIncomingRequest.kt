/*
 * Models a request asking this side to decrypt a base64 resource, carrying the encryption method
 * name, the publication id, resource metadata and an XML encryption entry. serialize writes the
 * scalar fields after the base fields, then wraps each nested value in its own start and end
 * object. parse mirrors this: scalars are read leniently, while both nested values must be JSON
 * objects and are handed to JsonParsers. Any missing or non-object property throws IOException.
 */
package com.telnetro.nativebridge.message.readerpublication

import xml.encryption.EncryptionEntry as XmlEncryptionEntry
import parser.JsonParsers
import app.media.ResourceMetadata
import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

public sealed class ReaderPublicationIncomingRequest(type: String) : NativeBridgeMessage(type) {
  override fun serialize(generator: JsonGenerator) {
    super.serialize(generator)
  }

  public class DecryptResource public constructor(
    public val base64: String,

    public val encryptionMethodName: String,

    public val publicationId: Int,

    public val resourceMetadata: ResourceMetadata,

    public val xmlEncryptionInfo: XmlEncryptionEntry
  ) : ReaderPublicationIncomingRequest("IReaderPublicationDecryptResourceRequest") {
    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)
      generator.writeFieldName("base64")
      generator.writeString(this.base64)
      generator.writeFieldName("encryptionMethodName")
      generator.writeString(this.encryptionMethodName)
      generator.writeFieldName("publicationId")
      generator.writeNumber(this.publicationId)
      generator.writeFieldName("resourceMetadata")
      // Opens the object that holds the metadata. writeTo writes inside it, and the matching
      // writeEndObject must follow before the next field name is written.
      generator.writeStartObject()
      this.resourceMetadata.writeTo(generator)
      generator.writeEndObject()
      generator.writeFieldName("xmlEncryptionInfo")
      generator.writeStartObject()
      this.xmlEncryptionInfo.writeJson(generator)
      generator.writeEndObject()
    }

    public companion object {
      public fun parse(node: ObjectNode): DecryptResource {
        val base64Property = node.get("base64") ?: throw IOException("JsonParser: Property missing when parsing DecryptResource: 'base64'")
        // asText on a number returns its text form, so "base64": 12 becomes "12" rather than
        // failing.
        val base64Value = base64Property.asText()
        val encryptionMethodNameProperty = node.get("encryptionMethodName") ?: throw IOException("JsonParser: Property missing when parsing DecryptResource: 'encryptionMethodName'")
        val encryptionMethodNameValue = encryptionMethodNameProperty.asText()
        val publicationIdProperty = node.get("publicationId") ?: throw IOException("JsonParser: Property missing when parsing DecryptResource: 'publicationId'")
        val publicationIdValue = publicationIdProperty.asInt()
        val resourceMetadataProperty = node.get("resourceMetadata") ?: throw IOException("JsonParser: Property missing when parsing DecryptResource: 'resourceMetadata'")
        // xmlEncryptionInfo is looked up only after resourceMetadata proves to be an object. A bad
        // resourceMetadata is therefore reported even when xmlEncryptionInfo is also missing.
        if (resourceMetadataProperty is ObjectNode) {
          val resourceMetadataValue = JsonParsers.parseResourceMetadata(resourceMetadataProperty)
          val xmlEncryptionInfoProperty = node.get("xmlEncryptionInfo") ?: throw IOException("JsonParser: Property missing when parsing DecryptResource: 'xmlEncryptionInfo'")
          if (xmlEncryptionInfoProperty is ObjectNode) {
            val xmlEncryptionInfoValue = JsonParsers.parseXmlEncryptionEntry(xmlEncryptionInfoProperty)
            return DecryptResource(base64Value
, encryptionMethodNameValue
, publicationIdValue
, resourceMetadataValue
, xmlEncryptionInfoValue
)
          } else {
            // Reached when xmlEncryptionInfo is present but is an array, a scalar or JSON null.
            throw IOException("${xmlEncryptionInfoProperty?.toString()}JsonParser: Expected an object when parsing XmlEncryptionEntry. Actual: ")
          }
        } else {
          // Reached when resourceMetadata is present but not an object, before xmlEncryptionInfo
          // is examined at all.
          throw IOException("${resourceMetadataProperty?.toString()}JsonParser: Expected an object when parsing ResourceMetadata. Actual: ")
        }
      }
    }
  }
}
