package converters;

import org.joda.time.Instant;

import timecore.AttributeKey;

public interface InstantConverter extends TypedConverter {
    /**
     * Implementations may receive an object of getSupportedType() here and cast it.
     */
    long getCurrentMillis(Instant instant);
    AttributeKey getChronology(Instant instant);
}
