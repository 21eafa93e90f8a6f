package app.groups

/** How group progress is drawn: as bars or as circles. */
enum class ProgressStyle {
    Bar,
    Circle,
}
