package app.library.ui

import androidx.compose.runtime.MutableState

/**
 * The basic-information route's language pick (ProfileScreens.ProfileContent, [kind] 1): the picked
 * language goes into [state] (the sheet's selection) and to [onChange] (the fragment's language change).
 */
class LocaleStateUpdate(
    private val kind: Int,
    private val state: MutableState<*>,
    private val onChange: Function1<*, *>,
) : (String) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(language: String) {
        (state as MutableState<Any?>).value = language
        (onChange as (Any?) -> Any?)(language)
    }
}
