package com.telnetro.readingsystem.base

import com.telnetro.core.io.TelnetroResult
import com.telnetro.readingsystem.listener.OnSyncMediaPlayerEventListener
import com.telnetro.readingsystem.listener.OnSyncMediaRangeEventListener
import locator.SimpleLocatorData

/**
 * Controls playback of a sync media timeline and keeps reader views aligned with the audio
 * position.
 */
public interface SyncMediaPlayer {
  /**
   * The volume that audio is played at, from `0.0` (silent) to `1.0` (full volume).
   */
  public var volume: Double

  /**
   * Gets the timeline the sync media player is currently bound to.
   */
  public val timeline: SyncMediaTimeline

  /**
   * Gets the current playback range.
   */
  public val playbackRange: SyncMediaPlaybackRangeData?

  /**
   * The playback rate used for the media, where `1` plays at normal speed.
   */
  public var playbackRate: Double

  /**
   * The audio mute status. `true` means that audio is muted, `false` means that audio is not muted
   */
  public var muted: Boolean

  /**
   * Flag that indicates whether the media is currently playing
   */
  public val playing: Boolean

  /**
   * Flag that indicates whether the sync media player is currently waiting for the views to synchronize
   */
  public val waitingForViewSynchronization: Boolean

  /**
   * The approximate elapsed time in the timeline, in milliseconds.
   */
  public val approximateElapsedTime: Int

  /**
   * Gets the latest timeline position data
   */
  public val timelinePosition: SyncMediaTimelinePositionData

  /**
   * Indicates whether the end of the currently used playback range has been reached
   */
  public val atEnd: Boolean

  /**
   * Indicates whether the start of the currently used playback range has been reached
   */
  public val atStart: Boolean

  /**
   * Flag that indicates whether the sync media player is currently seeking within the media
   */
  public val seeking: Boolean

  /**
   * Flag that is set to `true` if the player is currently waiting for any media object renderers
   */
  public val waitingForMediaObjectRenderers: Boolean

  /**
   * Indicates whether the player is ready to start playback.
   */
  public val ready: Boolean

  /**
   * Indicates whether the sync media player has been destroyed
   */
  public val destroyed: Boolean

  /**
   * Indicates whether the player is in paused state (i.e. not playing).
   */
  public val paused: Boolean

  /**
   * The options used by the sync media player to automatically synchronize the reader views.
   */
  public var managedReaderViewSynchronizationOptions: SyncMediaManagedReaderViewSynchronizationOptions

  /**
   * The player behavior when waiting for reader view synchronization.
   */
  public var readerViewSynchronizationWaitBehavior: SyncMediaReaderViewSynchronizationWaitBehavior

  /**
   * Adds a listener for sync media range events.
   *
   * @param listener The listener to add.
   */
  public fun addOnSyncMediaRangeEventListener(listener: OnSyncMediaRangeEventListener)

  /**
   * Removes a listener previously passed to addOnSyncMediaRangeEventListener.
   */
  public fun removeOnSyncMediaRangeEventListener(listener: OnSyncMediaRangeEventListener)

  /**
   * Adds a listener for sync media player events.
   *
   * @param listener The listener to add.
   */
  public fun addOnSyncMediaPlayerEventListener(listener: OnSyncMediaPlayerEventListener)

  /**
   * Removes a listener previously passed to addOnSyncMediaPlayerEventListener.
   */
  public fun removeOnSyncMediaPlayerEventListener(listener: OnSyncMediaPlayerEventListener)

  /**
   * Play the media linked to this timeline.
   */
  public fun play()

  /**
   * Pauses the media.
   */
  public fun pause()

  /**
   * Seeks to the specified timeline position.
   *
   * @param position The target timeline position.
   */
  public fun seekToTimelinePosition(position: SyncMediaTimelinePositionData)

  /**
   * Seeks to the position closest to the given approximate time.
   *
   * @param timeInMs The approximated seek time, in milliseconds
   */
  public fun seekToApproximateTimeMs(timeInMs: Int)

  /**
   * Seeks to the next segment of the timeline.
   *
   * @param snapToVisiblePagesBoundary If `true`, the seek target is kept within the visible pages.
   * Defaults to `false`.
   */
  public fun seekToNextSegment(snapToVisiblePagesBoundary: Boolean = false)

  /**
   * Seeks to the previous segment of the timeline.
   *
   * @param snapToVisiblePagesBoundary If `true`, the seek target is kept within the visible pages.
   * Defaults to `false`.
   */
  public fun seekToPreviousSegment(snapToVisiblePagesBoundary: Boolean = false)

  /**
   * Sets the active playback range, restricting playback to a part of the media timeline.
   *
   * @param range The `SyncMediaTimelineRangeData` object to use.
   * @param options The playback range options to use.
   * @return The result holding the updated `SyncMediaPlaybackRangeData`.
   */
  public fun setPlaybackRange(
    range: SyncMediaTimelineRangeData,
    options: SyncMediaPlaybackRangeOptions = SyncMediaPlaybackRangeOptions(),
  ): TelnetroResult<SyncMediaPlaybackRangeData>

  /**
   * Removes the current playback range.
   */
  public fun removePlaybackRange()

  /**
   * Attempts to synchronize the reader view to the media timeline.
   *
   * @param method The synchronization method to use.
   * @param timelinePosition The timeline position to synchronize to, if any
   * @param locator The locator to synchronize to, if any
   */
  public fun attemptReaderViewSynchronization(
    method: SyncMediaReaderViewSynchronizationMethod,
    timelinePosition: SyncMediaTimelinePositionData? = null,
    locator: SimpleLocatorData? = null,
  )
}
