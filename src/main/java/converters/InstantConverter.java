/*
 * A TypedConverter that also turns a value into epoch milliseconds and a Joda chronology.
 */
package converters;

import org.joda.time.Instant;

import org.joda.time.Chronology;

public interface InstantConverter extends TypedConverter {
    long getCurrentMillis(Instant instant);
    Chronology getChronology(Instant instant);
}
