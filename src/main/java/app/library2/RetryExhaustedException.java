package app.library2;

import org.joda.time.Instant;

// Carries the instant from which another attempt is allowed.
public final class RetryExhaustedException extends Throwable {
    public final Instant retryAfter;

    public RetryExhaustedException(Instant instant) {
        // The message is fixed; callers read retryAfter for when to try again.
        super("Too many tries");
        this.retryAfter = instant;
    }
}
