/*
 * Holds the options used to set up a sync media player, with preload windows in milliseconds, and
 * converts them to and from JSON with Jackson. serialize writes named fields into an object the
 * caller has opened, and parse reads them back, using true, 20000 and 5000 for absent keys.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

public data class SyncMediaPlayerInitOptions(
  val addDefaultMediaObjectRenderers: Boolean = true,
  val preloadAheadMs: Int = 20000,
  val preloadBehindMs: Int = 5000,
) {
  public fun serialize(generator: JsonGenerator) {
    generator.writeFieldName("addDefaultMediaObjectRenderers")
    generator.writeBoolean(this.addDefaultMediaObjectRenderers)
    generator.writeFieldName("preloadAheadMs")
    generator.writeNumber(this.preloadAheadMs)
    generator.writeFieldName("preloadBehindMs")
    generator.writeNumber(this.preloadBehindMs)
  }

  public companion object {
    public fun parse(node: ObjectNode): SyncMediaPlayerInitOptions {
      return SyncMediaPlayerInitOptions(
        addDefaultMediaObjectRenderers = node.get("addDefaultMediaObjectRenderers")?.asBoolean() ?: true,
        preloadAheadMs = node.get("preloadAheadMs")?.asInt() ?: 20000,
        preloadBehindMs = node.get("preloadBehindMs")?.asInt() ?: 5000,
      )
    }
  }
}
