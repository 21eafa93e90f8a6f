// Settles R8-renamed names of Joda-Time (org.joda.time): the first commit's calls stay as written.

package settle

import org.joda.time.Chronology
import org.joda.time.DateTime
import org.joda.time.Interval

/** BaseDateTime.getMillis() */
fun DateTime.c(): Long = millis

/** BaseDateTime.getChronology() */
fun DateTime.b(): Chronology = chronology

/** AbstractInstant.toString(String pattern) */
fun DateTime.i(pattern: String): String = toString(pattern)

/** DateTime.withMillis(long) */
fun DateTime.q(newMillis: Long): DateTime = withMillis(newMillis)

/** DateTime.plusDays(int) */
fun DateTime.o(days: Int): DateTime = plusDays(days)

/** AbstractInterval.getStart() */
fun Interval.d(): DateTime = start

/** AbstractInterval.getEnd() */
fun Interval.b(): DateTime = end

/** DateTime.toLocalDate() (medium: both sides of a start-before-today check are converted by it) */
fun DateTime.g(): org.joda.time.LocalDate = toLocalDate()

/** AbstractPartial.compareTo(ReadablePartial), the typed twin of Comparable.compareTo */
fun org.joda.time.LocalDate.a(other: org.joda.time.ReadablePartial): Int = compareTo(other)
