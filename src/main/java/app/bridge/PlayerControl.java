/*
 * Extends Player with playback operations: selecting tracks, seeking with or without
 * AudioBookController options, stopping, attaching a CollectState source at a start position, and
 * reading the duration, playlist and playback state.
 */
package app.bridge;

import app.player.AudioBookController;
import androidx.media3.exoplayer.trackselection.TrackSelection;

import java.util.ArrayList;
import java.util.List;

public interface PlayerControl extends Player {
    public abstract long selectTracks(TrackSelection[] selections, boolean[] retainFlags, SampleStream[] streams, boolean[] resetFlags, long positionMs);

    public abstract long seekWithOptions(long positionMs, AudioBookController options);

    public abstract void stop();

    public abstract void setMediaSource(CollectState source, long positionMs);

    public abstract long seek(long positionMs);

    public abstract void setPosition(long positionMs);

    public abstract List getPlaylist(ArrayList playlist);

    public abstract long getDuration();

    public abstract PlaybackState getPlaybackState();
}
