/*
 * Holds the options for a sync media playback range and converts them to and from JSON with
 * Jackson. serialize writes each option as a named field into an object the caller has already
 * opened. parse reads the options back from an ObjectNode and uses the constructor's defaults for
 * any key that is absent.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

public data class SyncMediaPlaybackRangeOptions(
  val alwaysInitiallySeekToRangeStart: Boolean = true,
  val pauseOnRangeRemoved: Boolean = false,
  val removeRangeOnEndReached: Boolean = true,
  val seekBehaviour: SyncMediaRangeSeekBehavior = SyncMediaRangeSeekBehavior.ALWAYS_REMOVE_RANGE,
) {
  public fun serialize(generator: JsonGenerator) {
    generator.writeFieldName("alwaysInitiallySeekToRangeStart")
    generator.writeBoolean(this.alwaysInitiallySeekToRangeStart)
    generator.writeFieldName("pauseOnRangeRemoved")
    generator.writeBoolean(this.pauseOnRangeRemoved)
    generator.writeFieldName("removeRangeOnEndReached")
    generator.writeBoolean(this.removeRangeOnEndReached)
    generator.writeFieldName("seekBehaviour")
    // The seek behavior writes its own value, so its JSON form is decided by
    // SyncMediaRangeSeekBehavior.
    this.seekBehaviour.serialize(generator)
  }

  public companion object {
    public fun parse(node: ObjectNode): SyncMediaPlaybackRangeOptions {
      // Only an absent key takes the default: an explicit JSON null is a NullNode whose asBoolean
      // gives false, not true.
      var alwaysInitiallySeekToRangeStart = node.get("alwaysInitiallySeekToRangeStart")?.asBoolean() ?: true
      var pauseOnRangeRemoved = node.get("pauseOnRangeRemoved")?.asBoolean() ?: false
      var removeRangeOnEndReached = node.get("removeRangeOnEndReached")?.asBoolean() ?: true
      var seekBehaviour = node.get("seekBehaviour")?.let { SyncMediaRangeSeekBehavior.parse(it) } ?: SyncMediaRangeSeekBehavior.ALWAYS_REMOVE_RANGE

      return SyncMediaPlaybackRangeOptions(
        alwaysInitiallySeekToRangeStart = alwaysInitiallySeekToRangeStart,
        pauseOnRangeRemoved = pauseOnRangeRemoved,
        removeRangeOnEndReached = removeRangeOnEndReached,
        seekBehaviour = seekBehaviour,
      )
    }
  }
}
