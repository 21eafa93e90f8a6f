/*
 * Wraps a Locale so that equality, hashing and toString all go by its language tag.
 */
package app.locale

class AppLocale(
    val locale: java.util.Locale,
) {

    val languageTag: String get() = locale.toLanguageTag()

    /**
     * Two instances with the same tag, such as en-US, are equal.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            other == null -> false
            other !is AppLocale -> false
            this === other -> true
            else -> languageTag == other.languageTag
        }
    }

    override fun hashCode(): Int {
        return languageTag.hashCode()
    }

    override fun toString(): String {
        return languageTag
    }
}
