// Settles R8-renamed names of androidx.compose.foundation.layout: the first commit's calls stay as written.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.compose.foundation.layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** R8 name of androidx.compose.foundation.layout.BoxScopeInstance. */
object b_2 {
    /** BoxScopeInstance.INSTANCE. */
    val a: Instance get() = Instance

    /** The library's BoxScopeInstance, with its R8 member name. */
    object Instance : BoxScope by BoxScopeInstance {
        /** BoxScopeInstance.align(Modifier, Alignment). */
        fun a(modifier: Modifier, alignment: Alignment): Modifier = modifier.align(alignment)

        /** BoxScopeInstance.matchParentSize(Modifier) on the Modifier companion R8 left out. */
        fun b(): Modifier = Modifier.matchParentSize()
    }
}

/** BoxScope.align(Modifier, Alignment) under its R8 name, for scopes handed in by the library. */
fun BoxScope.a(modifier: Modifier, alignment: Alignment): Modifier = with(this) { modifier.align(alignment) }
