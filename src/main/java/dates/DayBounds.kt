package dates

import org.joda.time.DateTime

/** The last millisecond of this date-time's day, in its own zone. */
fun DateTime.endOfDay(): DateTime = millisOfDay().withMaximumValue()
