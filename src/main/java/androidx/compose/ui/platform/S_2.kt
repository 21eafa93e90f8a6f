// Settles R8-renamed names of androidx.compose.ui.platform: the first commit's calls stay as written.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package androidx.compose.ui.platform

import android.content.Context
import androidx.compose.runtime.internal.ComposableLambda
import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.lifecycle.LifecycleOwner

/** R8 name of androidx.compose.ui.platform.AndroidCompositionLocals_androidKt (fields in declaration order). */
object S_2 {
    /** LocalConfiguration. */
    val a: ProvidableCompositionLocal<Configuration> get() = LocalConfiguration

    /** LocalContext. */
    val b: ProvidableCompositionLocal<Context> get() = LocalContext

    /** LocalLifecycleOwner (ui's, deprecated in 1.7 but still provided). */
    @Suppress("DEPRECATION")
    val d: ProvidableCompositionLocal<LifecycleOwner> get() = LocalLifecycleOwner

    private val provide: @Composable (Any, Function2<*, *, *>) -> Unit = { owner, content ->
        ProvideAndroidCompositionLocals(owner as AndroidComposeView, content as @Composable () -> Unit)
    }

    /** ProvideAndroidCompositionLocals(AndroidComposeView, Function2, Composer, int) (internal). */
    @Suppress("UNCHECKED_CAST")
    fun a(owner: Any, content: Function2<*, *, *>, composer: Composer, changed: Int) {
        (provide as ComposableLambda)(owner, content, composer, 0)
    }
}
