package app.ui.components

/** The height class of an [AppButton]; a button given no size takes the regular height. */
enum class ButtonSize {
    Small,
    Large,
}
