package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/**
 * Describes the type of the error that occurred in the sync media player
 */
public enum class SyncMediaPlayerErrorType(public val value: String) {
  /**
   * The media is not supported.
   */
  MEDIA_NOT_SUPPORTED("MEDIA_NOT_SUPPORTED"),
  /**
   * Playback of the media is not allowed.
   */
  PLAYBACK_NOT_ALLOWED("PLAYBACK_NOT_ALLOWED"),
  /**
   * The media could not be loaded.
   */
  MEDIA_LOAD_ERROR("MEDIA_LOAD_ERROR"),
  /**
   * An unknown error has occurred.
   */
  UNKNOWN_ERROR("UNKNOWN_ERROR"),
  /**
   * This semicolon ends the constant list so that members can follow. Each constant's value string
   * is its wire form, and parse matches it exactly.
   */
  ;

  /**
   * Writes a bare JSON string with no field name; the caller writes the field name first.
   */
  public fun serialize(generator: JsonGenerator) {
    generator.writeString(this.value)
  }

  public companion object {
    /**
     * Built lazily on first parse and then reused. The map keeps the last constant if two
     * share a value, so value strings must stay unique.
     */
    private val valueMapper: Map<String, SyncMediaPlayerErrorType> by lazy(app.enumlookup.EnumLookupFactory(0, 15) as () -> Map<String, SyncMediaPlayerErrorType>)

    /**
     * Lookup is exact and case-sensitive on asText(). Null, missing or unknown text throws
     * IOException rather than returning a default.
     */
    public fun parse(node: JsonNode): SyncMediaPlayerErrorType {
      return valueMapper[node.asText()] ?:
          throw IOException("JsonParser: Unexpected enum value for SyncMediaPlayerErrorType: '$node'")
    }
  }
}
