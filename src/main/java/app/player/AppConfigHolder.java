package app.player;

import androidx.media3.common.Timeline;

/**
 * A media source's uid with its current timeline (what TimelineUidPair implements; the same role as
 * media3's package-private MediaSourceInfoHolder).
 */
public interface AppConfigHolder {
    Object getUid();

    Timeline getTimeline();
}
