/*
 * Lists where a sync media position lies relative to the visible range, and converts each constant
 * to and from its JSON string value.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

public enum class SyncMediaPositionRelativeToVisibleRange(public val value: String) {
  VISIBLE("VISIBLE"),
  NEXT("NEXT"),
  PREVIOUS("PREVIOUS"),
  AFTER_NEXT("AFTER_NEXT"),
  BEFORE_PREVIOUS("BEFORE_PREVIOUS"),
  NO_MATCHING_DOCUMENT("NO_MATCHING_DOCUMENT"),
  ;

  public fun serialize(generator: JsonGenerator) {
    generator.writeString(this.value)
  }

  public companion object {
    private val valueMapper: Map<String, SyncMediaPositionRelativeToVisibleRange> by lazy(app.enumlookup.EnumLookupFactory(0, 16) as () -> Map<String, SyncMediaPositionRelativeToVisibleRange>)

    /**
     * Matches on the node's asText form, so text that matches no value throws IOException instead
     * of returning null.
     */
    public fun parse(node: JsonNode): SyncMediaPositionRelativeToVisibleRange {
      return valueMapper[node.asText()] ?:
          throw IOException("JsonParser: Unexpected enum value for SyncMediaPositionRelativeToVisibleRange: '$node'")
    }
  }
}
