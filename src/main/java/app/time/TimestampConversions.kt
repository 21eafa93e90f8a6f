package app.time

import com.google.firebase.Timestamp
import org.joda.time.Instant

/** The same moment as a Joda Instant, to the millisecond. */
fun Timestamp.toJodaInstant(): Instant = Instant(toDate().time)
