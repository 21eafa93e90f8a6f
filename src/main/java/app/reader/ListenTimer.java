package app.reader;

/**
 * Time spent listening to read-aloud: the interval running since startedAtNanos (null while not
 * timing) plus the seconds already banked in accumulatedSeconds. The page-turn stat reads and
 * resets the banked total; the player listener starts the timer on play and stops it when playback
 * pauses or waits.
 */
public final class ListenTimer {
    private Long startedAtNanos;
    private float accumulatedSeconds;

    public Long getStartedAtNanos() {
        return startedAtNanos;
    }

    public void setStartedAtNanos(Long startedAtNanos) {
        this.startedAtNanos = startedAtNanos;
    }

    public float getAccumulatedSeconds() {
        return accumulatedSeconds;
    }

    public void setAccumulatedSeconds(float accumulatedSeconds) {
        this.accumulatedSeconds = accumulatedSeconds;
    }

    /** Banks the running interval into accumulatedSeconds and stops it; does nothing when not running. */
    public void accumulate() {
        Long start = startedAtNanos;
        if (start == null) {
            return;
        }
        accumulatedSeconds += (System.nanoTime() - start) / 1_000_000_000f;
        startedAtNanos = null;
    }

    /** Stops timing (playback paused or waiting): the running interval is banked. */
    public void stopSaveProgress() {
        accumulate();
    }
}
