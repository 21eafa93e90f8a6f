/*
 * Serves a fixed list as cues at a single event time, 0. It also works as an Rx function that
 * pairs that list with its input. With kind 0 the cues begin at time 0; with any other kind they
 * are returned for every time.
 */
package app.library

import androidx.media3.common.text.Cue
import androidx.media3.common.util.Assertions
import androidx.media3.extractor.text.Subtitle
import io.reactivex.rxjava3.functions.Function
import java.util.Collections

class LibraryBookMapper(val kind: Int, val books: List<*>) : Subtitle,
    Function<Any, Pair<List<*>, Any>> {
    override fun getEventTimeCount(): Int = 1

    override fun getNextEventTimeIndex(value: Long): Int = when (kind) {
        // For example, time -5 gives index 0, the event at 0. Time 0 or later gives -1, meaning no
        // later event.
        0 -> if (value < 0) 0 else -1
        else -> -1
    }

    override fun getEventTime(value: Int): Long = when (kind) {
        0 -> 0L.apply { Assertions.checkArgument(value == 0) }
        else -> 0L
    }

    override fun getCues(value: Long): List<Cue> = when (kind) {
        // With kind 0, time -1 gives an empty list and time 0 or later gives books.
        0 -> if (value >= 0) books as List<Cue> else Collections.emptyList<Cue>()
        else -> books as List<Cue>
    }

    /**
     * The result is (books, openedBooks), with books first.
     */
    override fun apply(openedBooks: Any): Pair<List<*>, Any> = Pair(books, openedBooks)
}
