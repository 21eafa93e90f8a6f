/*
 * Holds a language code in two forms, medium and short, with a fixed text form.
 */
package app.reader

data class LanguageCode(val medium: String, val short: String) {
    override fun toString(): String {
        return "LanguageCode(medium=$medium, short=$short)"
    }

}
