package app.ui.components

/**
 * The two units the reading-time stats toggle between; a picker reports the one chosen and the stats
 * period state keeps whether the second is selected.
 */
enum class ReadingTimeUnit {
    FIRST,
    SECOND,
}
