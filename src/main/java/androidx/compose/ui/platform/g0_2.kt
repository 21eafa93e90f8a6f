// Settles R8-renamed names of androidx.compose.ui.platform: the first commit's calls stay as written.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.compose.ui.platform

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.Composer
import androidx.compose.ui.node.Owner

/** R8 name of androidx.compose.ui.platform.CompositionLocalsKt. */
object g0_2 {
    private val provide: @Composable (Any, UriHandler, Function2<*, *, *>) -> Unit = { owner, uriHandler, content ->
        ProvideCommonCompositionLocals(owner as Owner, uriHandler, content as @Composable () -> Unit)
    }

    /** ProvideCommonCompositionLocals(Owner, UriHandler, Function2, Composer, int) (internal). */
    @Suppress("UNCHECKED_CAST")
    fun a(owner: Any, uriHandler: UriHandler, content: Function2<*, *, *>, composer: Composer, changed: Int) {
        (provide as ComposableLambda)(owner, uriHandler, content, composer, 0)
    }
}
