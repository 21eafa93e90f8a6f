package app.charts

/** How the stats list draws its chart; the profile's stats list uses the default. */
enum class ChartMode {
    DEFAULT,
}
