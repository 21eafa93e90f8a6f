package chips

/** How a [components.ChipButton] is drawn: filled with its colour, or outlined in it. */
enum class ChipStyle {
    Filled,
    Outlined,
}
