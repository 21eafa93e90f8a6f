/*
 * Converts six kinds of time source (Calendar, Date, Long, a null marker, InstantValue and String)
 * into epoch milliseconds and a chronology. One class serves every kind: a shared constant per
 * kind fixes the integer kind, and each method switches on it, casting the incoming value to the
 * type getSupportedType reports for that kind. Kinds a method does not handle fall through to the
 * AppHelpers behaviour.
 */
package converters;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import app.util2.AppHelpers;

import org.joda.time.DateTimeZone;
import org.joda.time.Instant;
import org.joda.time.chrono.AssembledChronology;
import org.joda.time.chrono.BuddhistChronology;
import org.joda.time.chrono.GJChronology;
import org.joda.time.chrono.GregorianChronology;
import org.joda.time.chrono.ISOChronology;
import org.joda.time.chrono.JulianChronology;

import timecore.AttributeKey;
import timeformat.DateFormats;
import timevalues.InstantValue;

public final class ChronologyConverter extends AppHelpers implements InstantConverter {
    public static final ChronologyConverter CALENDAR = new ChronologyConverter(0);
    public static final ChronologyConverter DATE = new ChronologyConverter(1);
    public static final ChronologyConverter LONG = new ChronologyConverter(2);
    public static final ChronologyConverter NULL = new ChronologyConverter(3);
    public static final ChronologyConverter INSTANT_VALUE = new ChronologyConverter(4);
    public static final ChronologyConverter STRING = new ChronologyConverter(5);
    /**
     * Selects the branch in every switch; 0 to 5 match the constants above, and any other value
     * behaves like STRING in getSupportedType but falls to the superclass in the other methods.
     */
    public final int kind;

    public ChronologyConverter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Class getSupportedType() {
        switch (kind) {
            case 0:
                return Calendar.class;
            case 1:
                return Date.class;
            case 2:
                return Long.class;
            case 3:
                // NULL has no supported class.
                return null;
            case 4:
                return InstantValue.class;
            default:
                return String.class;
        }
    }

    @Override
    public long getCurrentMillis(Instant instant) {
        switch (kind) {
            case 0:
                // The value is declared as Instant but is really the kind's own type, so it is
                // cast through Object.
                return ((Calendar) (Object) instant).getTime().getTime();
            case 1:
                return ((Date) (Object) instant).getTime();
            case 2:
                return (Long) (Object) instant;
            case 4:
                return instant.c();
            case 5:
                {
                    String s = (String) (Object) instant;
                    return DateFormats.PARSER.withChronology(null).parseMillis(s);
                }
            default:
                return super.getCurrentMillis(instant);
        }
    }

    @Override
    public AttributeKey getChronology(Instant instant) {
        switch (kind) {
            case 0:
                {
                    Calendar calendar = (Calendar) (Object) instant;
                    DateTimeZone zone;
                    try {
                        zone = DateTimeZone.forTimeZone(calendar.getTimeZone());
                    } catch (IllegalArgumentException e) {
                        // Falls back to DateTimeZone.f() when the Calendar's time zone cannot be
                        // mapped.
                        zone = DateTimeZone.f();
                    }
                    AssembledChronology chronology;
                    // Buddhist calendars are recognised by class-name suffix, not by type.
                    if (calendar.getClass().getName().endsWith(".BuddhistCalendar")) {
                        chronology = BuddhistChronology.getInstance(zone);
                    } else if (calendar instanceof GregorianCalendar) {
                        long time = ((GregorianCalendar) calendar).getGregorianChange().getTime();
                        // The Gregorian cutover picks the chronology: Long.MIN_VALUE means
                        // Gregorian throughout, Long.MAX_VALUE means Julian throughout, and any
                        // other time builds a GJ chronology switching at that instant, passing
                        // null when it equals GJChronology.B0.
                        chronology = time == Long.MIN_VALUE ? GregorianChronology.getInstance(zone, 4)
                                : time == Long.MAX_VALUE ? JulianChronology.getInstance(zone, 4)
                                : GJChronology.getInstance(zone, time == GJChronology.B0.c() ? null : new Instant(time), 4);
                    } else {
                        chronology = ISOChronology.getInstance(zone);
                    }
                    return chronology;
                }
            case 4:
                {
                    AttributeKey chronology = instant.b();
                    // A value without its own chronology gets ISOChronology.S().
                    return chronology == null ? ISOChronology.S() : chronology;
                }
            default:
                return super.getChronology(instant);
        }
    }
}
