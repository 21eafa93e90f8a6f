package ui

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier

/**
 * The search scaffold's field slot (SearchFilterContent), compiled form: a box with [modifier] that draws
 * [content]. The one call leaves the second and third arguments at their defaults (mask 6); nothing reads them.
 */
fun SearchFieldBox(
    modifier: Modifier?,
    second: Any?,
    third: Boolean,
    content: ComposableLambda,
    composer: Composer,
    changed: Int,
    default: Int,
) {
    val box: @Composable () -> Unit = {
        Box(modifier ?: Modifier) { content(currentComposer, 0) }
    }
    @Suppress("UNCHECKED_CAST")
    (box as (Composer, Int) -> Unit).invoke(composer, 0)
}
