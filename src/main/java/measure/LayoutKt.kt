@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package measure

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.materializerOfWithCompositionLocalInjection

/** Members of androidx.compose.ui.layout.LayoutKt (a file facade Kotlin can't name) that compiled layouts call. */
object LayoutKt {
    /** The JVM name of materializerOfWithCompositionLocalInjection: the layout's modifier materializer. */
    @JvmStatic
    internal fun modifierMaterializerOf(modifier: Modifier) = materializerOfWithCompositionLocalInjection(modifier)
}
