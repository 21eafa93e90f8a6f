/*
 * Holds a publication's copy settings and converts them to and from JSON with Jackson. serialize
 * writes only the three fields into an object that the caller has already opened. parse reads the
 * same field names back from an ObjectNode, so the two must be changed together.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

data class ReaderPublicationClipboardOptions(
  val allowCopy: Boolean = true,
  val textToPrependOnCopy: String? = null,
  val textToAppendOnCopy: String? = null,
) {
  fun serialize(generator: JsonGenerator) {
    // Each field is always written, including explicit nulls, so the output has the same three
    // keys whatever the values are.
    generator.writeFieldName("allowCopy")
    generator.writeBoolean(allowCopy)

    if (textToPrependOnCopy != null) {
      generator.writeFieldName("textToPrependOnCopy")
      generator.writeString(textToPrependOnCopy)
    } else {
      generator.writeNullField("textToPrependOnCopy")
    }

    if (textToAppendOnCopy != null) {
      generator.writeFieldName("textToAppendOnCopy")
      generator.writeString(textToAppendOnCopy)
    } else {
      generator.writeNullField("textToAppendOnCopy")
    }

  }

  companion object {
    fun parse(node: ObjectNode): ReaderPublicationClipboardOptions {
      val allowCopyProp = node.get("allowCopy")
      // A missing allowCopy key falls back to true, which matches the constructor default.
      val allowCopy = if (allowCopyProp == null) {
        true
      } else {
        allowCopyProp.asBoolean()
      }

      val textToPrependOnCopyProp = node.get("textToPrependOnCopy")
      // Both an absent key and a JSON null give null text.
      val textToPrependOnCopy = if (textToPrependOnCopyProp == null || textToPrependOnCopyProp.isNull) {
        null
      } else {
        textToPrependOnCopyProp.asText()
      }

      val textToAppendOnCopyProp = node.get("textToAppendOnCopy")
      val textToAppendOnCopy = if (textToAppendOnCopyProp == null || textToAppendOnCopyProp.isNull) {
        null
      } else {
        textToAppendOnCopyProp.asText()
      }

      return ReaderPublicationClipboardOptions(allowCopy, textToPrependOnCopy, textToAppendOnCopy)
    }
  }
}
