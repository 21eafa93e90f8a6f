/*
 * Holds the arguments of one TextActionButton call and replays them each time it is invoked with a
 * Composer.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.ui.components

import androidx.compose.runtime.Composer
import app.ordering.ComposerUpdater
import androidx.compose.runtime.internal.ComposableLambda
import app.ui.dialogs.TextActionButton
import androidx.compose.ui.Modifier

class ComposeInvokeLambda(
    val onClick: () -> Any?,
    val modifier: Modifier,
    val enabled: Boolean,
    val onDismiss: () -> Any?,
    val primary: Boolean,
    val compact: Boolean,
    val content: ComposableLambda,
    val changed: Int
    ) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changedFlags: Int) {
        // The incoming changedFlags are ignored; the stored changed value with bit 0 forced on is
        // used instead, so 4 becomes 5 and 5 stays 5.
        val flags = ComposerUpdater.updateChangedFlags(changed or 1)
        TextActionButton(onClick, modifier, enabled, onDismiss, primary, compact, content, composer, flags)
    }
}
