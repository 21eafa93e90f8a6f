package app.theme

/** The heading colour of the book screens in the Long form compiled calls pass (Color.value): the app's headline colour. */
object ThemeColors {
    val TITLE_COLOR: Long get() = AppColors.headline.value.toLong()
}
