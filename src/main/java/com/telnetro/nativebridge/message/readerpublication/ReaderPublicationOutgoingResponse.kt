/*
 * Answers a decrypt resource request with a single base64 string. The string is written after the
 * base message fields and read back by parse, which throws IOException only when the key is
 * absent.
 */
package com.telnetro.nativebridge.message.readerpublication

import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

public sealed class ReaderPublicationOutgoingResponse(type: String) : NativeBridgeMessage(type) {
  override fun serialize(generator: JsonGenerator) {
    super.serialize(generator)
  }

  public class DecryptResource public constructor(
    public val base64: String
  ) : ReaderPublicationOutgoingResponse("IReaderPublicationDecryptResourceResponse") {
    override fun serialize(generator: JsonGenerator) {
      super.serialize(generator)
      // Uses the same "base64" key as the payload field of the incoming DecryptResource request,
      // so both directions of the exchange carry the data under one name.
      generator.writeFieldName("base64")
      generator.writeString(this.base64)
    }

    public companion object {
      public fun parse(node: ObjectNode): DecryptResource {
        val base64Property = node.get("base64") ?: throw IOException("JsonParser: Property missing when parsing DecryptResource: 'base64'")
        val base64Value = base64Property.asText()
        return DecryptResource(base64Value
)
      }
    }
  }
}
