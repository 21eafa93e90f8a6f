/*
 * Names the framework component an event target belongs to, and converts it to and from its JSON
 * string. Each wire string equals its constant name. serialize writes that string, and parse maps
 * text back through the lazily built map, throwing IOException for unknown text.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

enum class EngineEventTargetFrameworkComponent(val value: String) {
  APP_WINDOW("APP_WINDOW"),
  READER_DOCUMENT("READER_DOCUMENT"),
  READER_VIEW("READER_VIEW"),
  READER_VIEW_ANNOTATION("READER_VIEW_ANNOTATION"),
  ;

  @Throws(IOException::class)
  fun serialize(generator: JsonGenerator) {
    generator.writeString(value)
  }

  companion object {
    @Throws(IOException::class)
    fun parse(node: JsonNode): EngineEventTargetFrameworkComponent {
      // Matching is exact and case-sensitive, so "READER_VIEW" resolves but "reader_view" throws.
      return valueMapper[node.asText()] ?: throw IOException("JsonParser: Unexpected enum value for EngineEventTargetFrameworkComponent: '$node'")
    }

    // Maps each serialized value to its constant, built on first use.
    private val valueMapper: Map<String, EngineEventTargetFrameworkComponent> by lazy(app.enumlookup.EnumLookupFactory(0, 3) as () -> Map<String, EngineEventTargetFrameworkComponent>)
  }
}
