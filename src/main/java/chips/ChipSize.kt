package chips

/** The size of a [components.ChipButton]. */
enum class ChipSize {
    Small,
}
