/*
 * Keeps the client-side state of one synchronized-media player and turns each control call into a
 * notification on a SyncMediaChannel, tagged with the player's instanceId. Setters and commands
 * update local fields first and then send, without waiting for a reply. Fields with internal
 * setters, such as ready, timelinePosition and seeking, are not set anywhere in this class. Once
 * destroyed is true, every custom setter, add-listener call and command returns early. The two
 * remove-listener methods still work after that.
 */
package app.reader2

import com.telnetro.core.io.TelnetroResult
import com.telnetro.nativebridge.message.syncmedia.SyncMediaOutgoingNotification
import com.telnetro.readingsystem.base.SyncMediaManagedReaderViewSynchronizationOptions
import com.telnetro.readingsystem.base.SyncMediaPlaybackRangeData
import com.telnetro.readingsystem.base.SyncMediaPlaybackRangeOptions
import com.telnetro.readingsystem.base.SyncMediaPlayer
import com.telnetro.readingsystem.base.SyncMediaPlayerInitOptions
import com.telnetro.readingsystem.base.SyncMediaReaderViewSynchronizationMethod
import com.telnetro.readingsystem.base.SyncMediaReaderViewSynchronizationWaitBehavior
import com.telnetro.readingsystem.base.SyncMediaTimelinePositionData
import com.telnetro.readingsystem.base.SyncMediaTimelineRangeData
import com.telnetro.readingsystem.exception.TelnetroException
import com.telnetro.readingsystem.listener.OnSyncMediaPlayerEventListener
import com.telnetro.readingsystem.listener.OnSyncMediaRangeEventListener
import locator.SimpleLocatorData
import app.publication.SyncMediaChannel

internal class SyncMediaPlayerImpl(
  override val timeline: SyncMediaTimelineImpl,
  options: SyncMediaPlayerInitOptions,
  private val syncMediaChannel: SyncMediaChannel
) : SyncMediaPlayer {
  companion object {
    /**
     * The counter is shared by all players and starts at 1. The first player gets id 1, the next
     * gets 2, and so on.
     */
    private var instanceCounter = 1
  }

  /**
   * The id is read from the counter once, at construction, and then the counter advances, so each
   * instance keeps its own number.
   */
  internal val instanceId: Int = instanceCounter++
  internal val playerListeners: MutableList<OnSyncMediaPlayerEventListener> = mutableListOf()
  /**
   * Adding to either list is refused after destroy, but removing from it is not.
   */
  internal val rangeListeners: MutableList<OnSyncMediaRangeEventListener> = mutableListOf()

  /**
   * This is true only at exactly segment 0 and offset 0. For example, (0, 0) gives true and (0, 5)
   * gives false.
   */
  override val atStart: Boolean
    get() = this.timelinePosition.segmentIndex == 0 && this.timelinePosition.offsetWithinSegmentMs == 0

  override var paused: Boolean = true
    internal set
  /**
   * Both conditions must hold. Right after play(), paused is false, but playing stays false until
   * ready is set from outside.
   */
  override val playing: Boolean
    get() = !paused && ready

  override var muted: Boolean = false
    set(value) {
      // The value is stored and sent even when it equals the current one.
      if (destroyed) return
      field = value
      syncMediaChannel.send(
        SyncMediaOutgoingNotification.SetMuted(
          playerId = this.instanceId,
          muted = value
        )
      )
    }

  override var ready: Boolean = false
    internal set

  /**
   * The counter is incremented before each Play or Pause send, so every request carries a number
   * one larger than the last. A first play() sends 1, and a following pause() sends 2.
   */
  internal var requestCounter: Int = 0

  /**
   * Starting at (0, 0) means a new player reports atStart as true.
   */
  override var timelinePosition: SyncMediaTimelinePositionData = SyncMediaTimelinePositionData(0, 0)
    internal set

  override var approximateElapsedTime: Int = 0
    internal set

  /**
   * The end is one past the last segment index. With 3 segments, atEnd holds when segmentIndex is
   * 3.
   */
  override val atEnd: Boolean
    get() = timelinePosition.segmentIndex == timeline.segments.size

  override var waitingForMediaObjectRenderers: Boolean = false
    internal set

  override var seeking: Boolean = false
    internal set

  override var waitingForViewSynchronization: Boolean = false
    internal set

  override var managedReaderViewSynchronizationOptions: SyncMediaManagedReaderViewSynchronizationOptions =
    SyncMediaManagedReaderViewSynchronizationOptions()
    set(value) {
      if (destroyed) return
      field = value
      syncMediaChannel.send(
        SyncMediaOutgoingNotification.SetManagedReaderViewSynchronizationOptions(
          playerId = this.instanceId,
          options = value
        )
      )
    }

  override var volume: Double = 1.0
    set(value) {
      if (destroyed) return
      // The clamped value is both stored and sent. For example, -0.5 becomes 0.0, 1.7 becomes 1.0,
      // and 0.4 is unchanged.
      val clampedVolume = if (value < 0.0) 0.0 else if (value > 1.0) 1.0 else value
      field = clampedVolume
      syncMediaChannel.send(
        SyncMediaOutgoingNotification.SetVolume(this.instanceId, clampedVolume)
      )
    }

  override var playbackRate: Double = 1.0
    set(value) {
      if (destroyed) return
      // For example, 0.1 becomes 0.25, 8.0 becomes 5.0, and 1.5 passes through unchanged.
      val clampedRate = if (value < 0.25) 0.25 else if (value > 5.0) 5.0 else value

      field = clampedRate
      syncMediaChannel.send(
        SyncMediaOutgoingNotification.SetPlaybackRate(this.instanceId, clampedRate)
      )
    }

  /**
   * setPlaybackRange sets this value locally and removePlaybackRange clears it.
   */
  override var playbackRange: SyncMediaPlaybackRangeData? = null
    internal set

  override var readerViewSynchronizationWaitBehavior: SyncMediaReaderViewSynchronizationWaitBehavior =
    SyncMediaReaderViewSynchronizationWaitBehavior.WAIT_OUTSIDE_ADJACENT
    set(value) {
      if (destroyed) return
      field = value
      syncMediaChannel.send(
        SyncMediaOutgoingNotification.SetReaderViewSynchronizationWaitBehavior(
          this.instanceId,
          value
        )
      )
    }

  override var destroyed: Boolean = false
    internal set

  override fun addOnSyncMediaPlayerEventListener(listener: OnSyncMediaPlayerEventListener) {
    if (destroyed) return
    playerListeners.add(listener)
  }

  override fun addOnSyncMediaRangeEventListener(listener: OnSyncMediaRangeEventListener) {
    if (destroyed) return
    rangeListeners.add(listener)
  }

  override fun attemptReaderViewSynchronization(
    method: SyncMediaReaderViewSynchronizationMethod,
    data: SyncMediaTimelinePositionData?,
    idRef: SimpleLocatorData?
  ) {
    if (destroyed) return
    syncMediaChannel.send(
      SyncMediaOutgoingNotification.AttemptReaderViewSynchronization(
        playerId = this.instanceId,
        method = method,
        timelinePosition = data,
        locator = idRef
      )
    )
  }

  override fun pause() {
    if (destroyed) return
    // A repeated pause() while already paused sends nothing and notifies no one. Listeners hear
    // onPaused right after the send, not after any confirmation.
    if (!paused) {
      paused = true
      requestCounter++
      syncMediaChannel.send(SyncMediaOutgoingNotification.Pause(this.instanceId, requestCounter))
      playerListeners.forEach { it.onPaused() }
    }
  }

  override fun play() {
    if (destroyed) return
    // This mirrors pause(): the request is counted, sent and announced only on a transition from
    // paused to playing.
    if (paused) {
      paused = false
      requestCounter++
      syncMediaChannel.send(SyncMediaOutgoingNotification.Play(this.instanceId, requestCounter))
      playerListeners.forEach { it.onPlay() }
    }
  }

  override fun removeOnSyncMediaPlayerEventListener(listener: OnSyncMediaPlayerEventListener) {
    playerListeners.remove(listener)
  }

  override fun removeOnSyncMediaRangeEventListener(listener: OnSyncMediaRangeEventListener) {
    rangeListeners.remove(listener)
  }

  override fun removePlaybackRange() {
    if (destroyed) return
    playbackRange = null
    syncMediaChannel.send(
      SyncMediaOutgoingNotification.RemovePlaybackRange(this.instanceId)
    )
  }

  /**
   * The seek commands only send a request; timelinePosition and seeking are left untouched here.
   */
  override fun seekToApproximateTimeMs(timeMs: Int) {
    if (destroyed) return
    syncMediaChannel.send(
      SyncMediaOutgoingNotification.SeekToApproximateElapsedTime(this.instanceId, timeMs)
    )
  }

  /**
   * The paused argument shadows the property, so the flag sent is the caller's and not the
   * player's current state.
   */
  override fun seekToNextSegment(paused: Boolean) {
    if (destroyed) return
    syncMediaChannel.send(
      SyncMediaOutgoingNotification.SeekToNextSegment(this.instanceId, paused)
    )
  }

  override fun seekToPreviousSegment(paused: Boolean) {
    if (destroyed) return
    syncMediaChannel.send(
      SyncMediaOutgoingNotification.SeekToPreviousSegment(this.instanceId, paused)
    )
  }

  override fun seekToTimelinePosition(timelinePosition: SyncMediaTimelinePositionData) {
    if (destroyed) return
    syncMediaChannel.send(
      SyncMediaOutgoingNotification.SeekToTimelinePosition(this.instanceId, timelinePosition)
    )
  }

  override fun setPlaybackRange(
    range: SyncMediaTimelineRangeData,
    options: SyncMediaPlaybackRangeOptions
  ): TelnetroResult<SyncMediaPlaybackRangeData> {
    if (destroyed) {
      return TelnetroResult.Error(TelnetroException("The SyncMediaPlayer is destroyed"))
    }
    // The end must not come before the start. For example, start (2, 500) with end (2, 300) is
    // rejected, end (1, 900) is rejected, and start (2, 500) with end (3, 0) is accepted.
    val startOffset = range.start.offsetWithinSegmentMs
    val endOffset = range.end.offsetWithinSegmentMs
    if (range.end.segmentIndex < range.start.segmentIndex
      || (range.end.segmentIndex == range.start.segmentIndex && endOffset < startOffset)
    ) {
      return TelnetroResult.Error(TelnetroException("Invalid range. End position is before start position"))
    }
    if (range.end.segmentIndex == range.start.segmentIndex
      && range.end.offsetWithinSegmentMs == range.start.offsetWithinSegmentMs
    ) {
      // A zero-length range gets no special handling.
    }
    // The counter is incremented before use, so a player's first range gets id 1. The ids count
    // per player, not globally.
    rangeCounter += 1
    val playbackRangeData = SyncMediaPlaybackRangeData(
      id = rangeCounter,
      options = options,
      range = range
    )
    // The range is recorded and returned as a success before any reply arrives on the channel.
    playbackRange = playbackRangeData
    syncMediaChannel.send(
      SyncMediaOutgoingNotification.SetPlaybackRange(this.instanceId, range, options)
    )
    return TelnetroResult.Success(playbackRangeData)
  }

  /**
   * This is declared after its use, but it is still a property initialized to 0 at construction,
   * so the first increment yields 1.
   */
  internal var rangeCounter: Int = 0
}
