package app.signup

/** The shapes a background shelf item can take; each has its own height ratios. */
enum class ShelfForm {
    Form1,
    Form2,
    Form3,
    Form4,
    Form5,
    Form6,
}
