// Settles R8-renamed names of androidx.compose.ui.focus: the first commit's calls stay as written.
package androidx.compose.ui.focus

import androidx.compose.ui.Modifier

/** R8 name of merged androidx.compose.ui.focus file facades (FocusRequesterModifierKt, FocusChangedModifierKt). */
@Suppress("UNCHECKED_CAST")
object a_2 {
    /** FocusRequesterModifierKt.focusRequester(Modifier, FocusRequester). */
    fun b(modifier: Modifier, focusRequester: FocusRequester): Modifier = modifier.focusRequester(focusRequester)

    /** FocusChangedModifierKt.onFocusChanged(Modifier, Function1<FocusState, Unit>). */
    fun c(modifier: Modifier, onFocusChanged: Function1<*, *>): Modifier =
        modifier.onFocusChanged { (onFocusChanged as Function1<FocusState, Any?>).invoke(it) }
}
