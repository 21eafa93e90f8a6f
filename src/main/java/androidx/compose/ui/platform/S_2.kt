// Settles R8-renamed names of androidx.compose.ui.platform: the first commit's calls stay as written.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.compose.ui.platform

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** R8 name of androidx.compose.ui.platform.AndroidCompositionLocals_androidKt. */
object S_2 {
    private val provide: @Composable (Any, Function2<*, *, *>) -> Unit = { owner, content ->
        ProvideAndroidCompositionLocals(owner as AndroidComposeView, content as @Composable () -> Unit)
    }

    /** ProvideAndroidCompositionLocals(AndroidComposeView, Function2, Composer, int) (internal). */
    @Suppress("UNCHECKED_CAST")
    fun a(owner: Any, content: Function2<*, *, *>, composer: Composer, changed: Int) {
        (provide as ComposableLambda)(owner, content, composer, 0)
    }
}
