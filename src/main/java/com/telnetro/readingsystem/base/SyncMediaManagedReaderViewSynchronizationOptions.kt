/*
 * Holds the settings that decide how sync media playback drives the reader view, builds them from
 * a Jackson ObjectNode and writes them back as JSON fields. parse falls back, key by key, to the
 * same defaults the constructor declares, so parsing an empty object gives an instance equal to
 * the default one. serialize writes all seven fields but no object braces, so the caller must open
 * and close the enclosing object around it.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

data class SyncMediaManagedReaderViewSynchronizationOptions(
  val alwaysSeekToSegmentStart: Boolean = false,
  val enabled: Boolean = true,
  val minimumTimeToDisplayPagesWithSyncMedia: Int = 0,
  val navigateOnVisibleRangeEndReached: Boolean = true,
  val skipPagesWithoutSyncMedia: Boolean = false,
  val timeToDisplayPagesWithoutSyncMedia: Int = 2000,
  /** Whether the player follows the reader view when the user navigates (TtsPlayer turns it off). */
  val synchronizeOnUserNavigation: Boolean = true,
) {
  companion object {
    fun parse(node: ObjectNode): SyncMediaManagedReaderViewSynchronizationOptions {
      // A missing key makes get return Kotlin null, so the default applies. A key that is present
      // with any value, JSON null included, is converted by Jackson instead, and the default is
      // skipped.
      val alwaysSeekToSegmentStart = node.get("alwaysSeekToSegmentStart")?.asBoolean() ?: false
      val enabled = node.get("enabled")?.asBoolean() ?: true
      val minimumTimeToDisplayPagesWithSyncMedia = node.get("minimumTimeToDisplayPagesWithSyncMedia")?.asInt() ?: 0
      val navigateOnVisibleRangeEndReached = node.get("navigateOnVisibleRangeEndReached")?.asBoolean() ?: true
      val skipPagesWithoutSyncMedia = node.get("skipPagesWithoutSyncMedia")?.asBoolean() ?: false
      // For example, "timeToDisplayPagesWithoutSyncMedia": null or a non-numeric string yields 0
      // here, not 2000, because asInt converts the value rather than falling back.
      val timeToDisplayPagesWithoutSyncMedia = node.get("timeToDisplayPagesWithoutSyncMedia")?.asInt() ?: 2000
      val synchronizeOnUserNavigation = node.get("synchronizeOnUserNavigation")?.asBoolean() ?: true
      
      return SyncMediaManagedReaderViewSynchronizationOptions(
        alwaysSeekToSegmentStart = alwaysSeekToSegmentStart,
        enabled = enabled,
        minimumTimeToDisplayPagesWithSyncMedia = minimumTimeToDisplayPagesWithSyncMedia,
        navigateOnVisibleRangeEndReached = navigateOnVisibleRangeEndReached,
        skipPagesWithoutSyncMedia = skipPagesWithoutSyncMedia,
        timeToDisplayPagesWithoutSyncMedia = timeToDisplayPagesWithoutSyncMedia,
        synchronizeOnUserNavigation = synchronizeOnUserNavigation,
      )
    }
  }

  /**
   * Fields are written in the constructor's order with defaults included, so output read back by
   * parse reproduces every value.
   */
  fun serialize(generator: JsonGenerator) {
    // alwaysSeekToSegmentStart
    generator.writeFieldName("alwaysSeekToSegmentStart")
    generator.writeBoolean(alwaysSeekToSegmentStart)

    // enabled
    generator.writeFieldName("enabled")
    generator.writeBoolean(enabled)

    // minimumTimeToDisplayPagesWithSyncMedia
    generator.writeFieldName("minimumTimeToDisplayPagesWithSyncMedia")
    generator.writeNumber(minimumTimeToDisplayPagesWithSyncMedia)

    // navigateOnVisibleRangeEndReached
    generator.writeFieldName("navigateOnVisibleRangeEndReached")
    generator.writeBoolean(navigateOnVisibleRangeEndReached)

    // skipPagesWithoutSyncMedia
    generator.writeFieldName("skipPagesWithoutSyncMedia")
    generator.writeBoolean(skipPagesWithoutSyncMedia)

    // timeToDisplayPagesWithoutSyncMedia
    generator.writeFieldName("timeToDisplayPagesWithoutSyncMedia")
    generator.writeNumber(timeToDisplayPagesWithoutSyncMedia)

    // synchronizeOnUserNavigation
    generator.writeFieldName("synchronizeOnUserNavigation")
    generator.writeBoolean(synchronizeOnUserNavigation)
  }
}
