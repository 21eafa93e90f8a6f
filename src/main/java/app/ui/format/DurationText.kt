package app.ui.format

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dorbelia.library.R

/** "2 hours 5 minutes", or only the minutes under an hour, of [minutes] (whole minutes count). */
@Composable
fun formatDuration(minutes: Double): String {
    val whole = minutes.toLong()
    val hours = whole / 60
    val minutesText = "${whole % 60} " + stringResource(R.string.time_minutes)
    return if (hours > 0) "$hours " + stringResource(R.string.time_hours) + " " + minutesText else minutesText
}

/** The reading time of [wordCount] words at [wordsPerMinute], as [formatDuration] writes it. */
@Composable
fun readingTime(wordCount: Long, wordsPerMinute: Long): String = formatDuration((wordCount / wordsPerMinute).toDouble())
