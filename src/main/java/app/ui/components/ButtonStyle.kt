package app.ui.components

/** How [AppButton] is drawn: filled with its colour, or outlined in it. */
enum class ButtonStyle {
    Filled,
    Outlined,
}
