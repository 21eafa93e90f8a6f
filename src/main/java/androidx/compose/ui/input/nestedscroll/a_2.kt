// Settles R8-renamed names of androidx.compose.ui.input.nestedscroll: the first commit's calls stay as written.
package androidx.compose.ui.input.nestedscroll

import androidx.compose.ui.Modifier

/** R8 name of androidx.compose.ui.input.nestedscroll.NestedScrollModifierKt. */
object a_2 {
    /** nestedScroll(Modifier, NestedScrollConnection, NestedScrollDispatcher). */
    fun a(modifier: Modifier, connection: NestedScrollConnection, dispatcher: NestedScrollDispatcher?): Modifier =
        modifier.nestedScroll(connection, dispatcher)
}
