/*
 * Renders a single text through invokeComposable, using pageTitle for kind 1 and statValueText for
 * every other kind.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.groupstats.pageTitle
import app.groupstats.statValueText
import app.ui.components.invokeComposable
import kotlin.jvm.internal.Lambda

/**
 * Extracted lambdas.
 */
class FlagComposableLambda(private val text: String, private val flags: Int, private val caseKind: Int) :
    Lambda<Unit>(2),
    (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        when (caseKind) {
            // Kind 0 (AccountSetupFlow.MessageText, which stands nowhere) is in FlagComposableLambdaUnbuiltKinds.
            1 -> {
                // Bit 1 is set on the stored flags before updateChangedFlags adjusts them, and the
                // changed argument passed to invoke is ignored.
                val updatedFlags = updateChangedFlags(flags or 1)
                invokeComposable(composer, updatedFlags) { pageTitle(text) }
            }
            else -> {
                // Kind 0 also lands here, as does any other value except 1.
                val updatedFlags = updateChangedFlags(flags or 1)
                invokeComposable(composer, updatedFlags) { statValueText(text) }
            }
        }
    }
}
