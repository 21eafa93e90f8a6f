package app.checkout.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer

/**
 * [ContentCard] as compiled code calls it (`GroupListItemContent`: the content lambda, the composer
 * and the change flags): the card around the lambda's content.
 */
@Suppress("UNUSED_PARAMETER")
fun ContentCard(content: (Composer, Int) -> Any?, composer: Composer, changed: Int) {
    val body: @Composable () -> Unit = { ContentCard { content(currentComposer, 0) } }
    @Suppress("UNCHECKED_CAST")
    (body as (Composer, Int) -> Unit).invoke(composer, 0)
}
