/*
 * Supplies a fixed uid and a Timeline through AppConfigHolder; timeline is public and non-final,
 * so getTimeline returns its latest assignment.
 */
package app.player;

import androidx.media3.common.Timeline;

public final class TimelineUidPair implements AppConfigHolder {
    public final Object uid;
    public Timeline timeline;

    public TimelineUidPair(Object uid, Timeline timeline) {
        this.uid = uid;
        this.timeline = timeline;
    }

    @Override
    public Timeline getTimeline() {
        return this.timeline;
    }

    @Override
    public Object getUid() {
        return this.uid;
    }
}
