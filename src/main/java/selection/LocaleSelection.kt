package selection

import androidx.compose.runtime.MutableState

/** A locale picked from the list (kind 2): it becomes the selection and is handed to [setLocale]. */
class LocaleSelection(val kind: Int, val selected: MutableState<String>, val setLocale: (String) -> Unit) : (String) -> Unit {
    override fun invoke(locale: String) {
        selected.value = locale
        setLocale(locale)
    }
}
