/*
 * Receives callbacks from the player's video, audio and text renderers and from the SurfaceHolder
 * or TextureView that shows video, and turns them into work on the owning ExoPlayerWrapper. Most
 * renderer callbacks only forward an analytics event: they take an EventTime from
 * owner.eventDispatcher and dispatch it with a numeric event id and a callback object. The rest
 * first update owner state (cue group, skip-silence flag, video size, track selection, video
 * output, surface size) and then notify owner.listeners. Surface callbacks set or clear the
 * owner's video output and report the surface size, with 0 by 0 meaning no surface.
 */
package app.player;

import media.common.MediaFormatInfo;
import app.ui.components.StatCellComposables;
import androidx.media3.exoplayer.trackselection.TrackSelectionArray;
import media.common.TrackSelectionBuilder;
import media.common.TrackSelectionState;

import app.search.ui.NavigationReferencesContinuation;

import media.analytics.EventCallback;
import media.analytics.EventDispatcher;
import media.analytics.EventTime;
import media.analytics.IntEventCallback;
import media.analytics.VideoFrameEvent;

import androidx.media3.common.text.CueGroup;
import app.bridge.PeriodId;

import app.media2.BooleanCallback;
import app.media2.IntCallback;
import app.media2.MultiCallback;

import media.audio.AudioEventSink;
import media.metadata.PlayerStateSink;
import media.text.TextOutputSink;
import media.video.VideoEventSink;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;

import java.util.List;

public final class PlayerEventListener implements VideoEventSink, AudioEventSink, TextOutputSink, PlayerStateSink, SurfaceHolder.Callback, TextureView.SurfaceTextureListener
{
    /**
     * Shared by every callback; each state change these methods make is written to this object.
     */
    public final ExoPlayerWrapper owner;

    public PlayerEventListener(ExoPlayerWrapper owner)
    {
        this.owner = owner;
    }

    @Override
    public void onAudioCodecError(Exception error) {
        // Stamped with the current event time; the callbacks for underruns, dropped frames and
        // video enable or disable use the reading period's time instead.
        EventTime eventTime = owner.eventDispatcher.currentEventTime();
        owner.eventDispatcher.dispatch(eventTime, 1030, new IntCallback(23));
    }

    @Override
    public void onAudioDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {
        EventTime eventTime = owner.eventDispatcher.currentEventTime();
        owner.eventDispatcher.dispatch(eventTime, 1008, new EventCallback(0));
    }

    @Override
    public void onAudioDecoderReleased(String decoderName) {
        EventTime eventTime = owner.eventDispatcher.currentEventTime();
        owner.eventDispatcher.dispatch(eventTime, 1012, new IntEventCallback(7));
    }

    @Override
    public void onAudioDisabled(LoadBalancer counters) {
        EventTime eventTime = owner.eventDispatcher.currentEventTime();
        owner.eventDispatcher.dispatch(eventTime, 1007, new IntEventCallback(5));
    }

    @Override
    public void onAudioEnabled(LoadBalancer counters) {
        EventTime eventTime = owner.eventDispatcher.currentEventTime();
        owner.eventDispatcher.dispatch(eventTime, 1015, new EventCallback(15));
    }

    @Override
    public void onAudioInputFormatChanged(MediaFormatInfo format, AppComponent evaluation) {
        EventTime eventTime = owner.eventDispatcher.currentEventTime();
        owner.eventDispatcher.dispatch(eventTime, 1009, new EventCallback(14));
    }

    @Override
    public void onAudioSinkError(Exception error) {
        EventTime eventTime = owner.eventDispatcher.currentEventTime();
        owner.eventDispatcher.dispatch(eventTime, 1014, new EventCallback(20));
    }

    @Override
    public void onAudioSinkPosition(long positionUs) {
        EventTime eventTime = owner.eventDispatcher.currentEventTime();
        owner.eventDispatcher.dispatch(eventTime, 1010, new IntCallback(27));
    }

    @Override
    public void onAudioUnderrun(int count, long elapsedMs) {
        // Timed against the period tracker's reading period rather than the current one, cast to
        // PeriodId for eventTimeFor.
        EventTime eventTime = owner.eventDispatcher.eventTimeFor((PeriodId) owner.eventDispatcher.periodTracker.readingPeriod);
        owner.eventDispatcher.dispatch(eventTime, 1018, new EventCallback(3));
    }

    @Override
    public void onCuesChanged(CueGroup cueGroup) {
        // Stored before the event is sent, so owner.currentCueGroup already holds the new group
        // while listeners handle event 27.
        owner.currentCueGroup = cueGroup;
        owner.listeners.sendEvent(27, new MultiCallback(cueGroup, 6));
    }

    @Override
    public void onDroppedFrames(int count, long elapsedMs) {
        EventTime eventTime = owner.eventDispatcher.eventTimeFor((PeriodId) owner.eventDispatcher.periodTracker.readingPeriod);
        owner.eventDispatcher.dispatch(eventTime, 1021, new EventCallback(8));
    }

    @Override
    public void onSkipSilenceChanged(boolean enabled) {
        // Repeated reports of the same value return here, so listeners get event 23 only on a real
        // change.
        if(owner.skipSilenceEnabled == enabled) {
            return;
        }

        owner.skipSilenceEnabled = enabled;
        BooleanCallback callback = new BooleanCallback(enabled, 4);
        owner.listeners.sendEvent(23, callback);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        // The new Surface becomes the video output and is also recorded in owner.ownedSurface
        // before the size is reported.
        Surface surface = new Surface(texture);
        owner.setVideoOutput(surface);
        owner.ownedSurface = surface;
        owner.handleSurfaceSizeChanged(width, height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        // Clears the output and resets the size to 0 by 0; returning true tells the TextureView it
        // may release the texture itself, since nothing more is drawn to it.
        owner.setVideoOutput(null);
        owner.handleSurfaceSizeChanged(0, 0);
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
        owner.handleSurfaceSizeChanged(width, height);
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }

    @Override
    public void onTextCuesChanged(List cues) {
        // Unlike onCuesChanged, this sends event 27 without storing anything on the owner.
        owner.listeners.sendEvent(27, new CueListEvent(cues));
    }

    @Override
    public void onTrackSelectionUpdated(TrackSelectionArray selections) {
        // Each selection entry populates one builder derived from the current state, in array
        // order, before a single new TrackSelectionState is built.
        TrackSelectionBuilder builder = owner.trackSelectionState.buildUpon();
        int index;
        for(index = 0; index < selections.entries.length; ++index) {
            selections.entries[index].populate(builder);
        }

        owner.trackSelectionState = new TrackSelectionState(builder);
        TrackSelectionState playbackTracks = owner.computePlaybackTracks();
        // Playback tracks are recomputed from the new state and compared by equals; only a
        // difference replaces owner.playbackTracks and queues event 14.
        boolean changed = !playbackTracks.equals(owner.playbackTracks);
        NavigationReferencesContinuation listeners = owner.listeners;
        if(changed) {
            owner.playbackTracks = playbackTracks;
            MultiCallback tracksCallback = new MultiCallback(this, 7);
            listeners.queueEvent(14, tracksCallback);
        }

        // Event 28 is queued on every call, and flushEvents runs only after both possible events
        // are queued.
        MultiCallback selectionCallback = new MultiCallback(selections, 8);
        listeners.queueEvent(28, selectionCallback);
        listeners.flushEvents();
    }

    @Override
    public void onVideoCodecError(Exception error) {
        EventTime eventTime = owner.eventDispatcher.currentEventTime();
        owner.eventDispatcher.dispatch(eventTime, 1029, new EventCallback(18));
    }

    @Override
    public void onVideoCodecInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {
        EventTime eventTime = owner.eventDispatcher.currentEventTime();
        owner.eventDispatcher.dispatch(eventTime, 1016, new EventCallback(19));
    }

    @Override
    public void onVideoDecoderInitialized(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
        EventTime eventTime = owner.eventDispatcher.currentEventTime();
        owner.eventDispatcher.dispatch(eventTime, 1011, new EventCallback(24));
    }

    @Override
    public void onVideoDecoderReleased(String decoderName) {
        EventTime eventTime = owner.eventDispatcher.currentEventTime();
        owner.eventDispatcher.dispatch(eventTime, 1019, new EventCallback(2));
    }

    @Override
    public void onVideoDisabled(LoadBalancer counters) {
        EventTime eventTime = owner.eventDispatcher.eventTimeFor((PeriodId) owner.eventDispatcher.periodTracker.readingPeriod);
        owner.eventDispatcher.dispatch(eventTime, 1013, new EventCallback(9));
    }

    @Override
    public void onVideoEnabled(LoadBalancer counters) {
        EventDispatcher dispatcher = owner.eventDispatcher;
        // Unlike the other analytics callbacks, the callback object here carries the event time
        // and the counters themselves.
        EventTime eventTime = dispatcher.eventTimeFor((PeriodId) dispatcher.periodTracker.readingPeriod);
        MultiCallback callback = new MultiCallback(eventTime, counters, 13);
        dispatcher.dispatch(eventTime, 1020, callback);
    }

    @Override
    public void onVideoFrameRendered(long renderTimeMs, Object output) {
        EventTime eventTime = owner.eventDispatcher.currentEventTime();
        // The analytics event 26 goes out for every rendered frame; listener event 26 goes out
        // only when output is the same object as owner.videoOutput, compared by reference.
        owner.eventDispatcher.dispatch(eventTime, 26, new VideoFrameEvent(eventTime, output, renderTimeMs));
        if(owner.videoOutput == output) {
            IntCallback callback = new IntCallback(17);
            owner.listeners.sendEvent(26, callback);
        }
    }

    @Override
    public void onVideoInputFormatChanged(MediaFormatInfo format, AppComponent evaluation) {
        EventTime eventTime = owner.eventDispatcher.currentEventTime();
        owner.eventDispatcher.dispatch(eventTime, 1017, new EventCallback(12));
    }

    @Override
    public void onVideoSizeChanged(StatCellComposables videoSize) {
        // The owner's videoSize is replaced before listeners get event 25.
        owner.videoSize = videoSize;
        CollapseToEndContinuation callback = new CollapseToEndContinuation(videoSize);
        owner.listeners.sendEvent(25, callback);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        owner.handleSurfaceSizeChanged(width, height);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A new holder surface becomes the output only while owner.surfaceAttached is set;
        // otherwise this callback does nothing.
        if(owner.surfaceAttached) {
            owner.setVideoOutput(holder.getSurface());
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if(owner.surfaceAttached) {
            owner.setVideoOutput(null);
        }

        // The size is reset to 0 by 0 even when the output was not attached here.
        owner.handleSurfaceSizeChanged(0, 0);
    }
}
