/*
 * Holds the license key and secret for the reading system engine and converts them to and from a
 * pair of JSON fields. serialize writes both as strings into an object that the caller opens and
 * closes, and parse requires both keys, throwing IOException for the first one that is absent.
 */
package com.telnetro.nativebridge.message.readingsystemengine

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * License credentials passed to the reading system engine.
 */
data class ReadingSystemEngineLicenseOptions constructor(
  val licenseApiKey: String,
  val licenseApiSecret: String,
) {
  fun serialize(generator: JsonGenerator) {
    generator.writeFieldName("licenseApiKey")
    generator.writeString(licenseApiKey)

    generator.writeFieldName("licenseApiSecret")
    generator.writeString(licenseApiSecret)

  }

  companion object {
    /**
     * asText turns any present value into text, so a numeric value or an explicit null is accepted
     * rather than rejected; only a missing key fails.
     */
    fun parse(node: ObjectNode): ReadingSystemEngineLicenseOptions {
      val licenseApiKey: String
      val licenseApiKeyNode = node.get("licenseApiKey")
      if (licenseApiKeyNode != null) {
        licenseApiKey = licenseApiKeyNode.asText()
      } else {
        throw IOException("JsonParser: Property missing when parsing ReadingSystemEngineLicenseOptions: 'licenseApiKey'")
      }

      val licenseApiSecret: String
      val licenseApiSecretNode = node.get("licenseApiSecret")
      if (licenseApiSecretNode != null) {
        licenseApiSecret = licenseApiSecretNode.asText()
      } else {
        throw IOException("JsonParser: Property missing when parsing ReadingSystemEngineLicenseOptions: 'licenseApiSecret'")
      }

      return ReadingSystemEngineLicenseOptions(
        licenseApiKey = licenseApiKey,
        licenseApiSecret = licenseApiSecret,
      )

    }
  }
}
