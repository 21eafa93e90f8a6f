package app.groups

/**
 * The column a group's member stats are sorted by; the order is the order the stats screen offers
 * them (its state setters 0x0f..0x12 and its sort comparators 14..17).
 */
enum class StatsMetric {
    Name,
    Minutes,
    Stars,
    Streak,
}
