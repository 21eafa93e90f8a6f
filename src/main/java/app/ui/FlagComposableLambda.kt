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
    /**
     * caseKind picks the text composable, and any value other than 0 or 1 renders statValueText.
     */
    override fun invoke(p1: Composer, p2: Int) {
        when (caseKind) {
            // Kind 0 (AccountSetupFlow.MessageText, which stands nowhere) is in FlagComposableLambdaUnbuiltKinds.
            1 -> {
                val composer = p1
                val i = updateChangedFlags(flags or 1)
                invokeComposable(composer, i) { pageTitle(text) }
            }
            else -> {
                val composer = p1
                val i = updateChangedFlags(flags or 1)
                invokeComposable(composer, i) { statValueText(text) }
            }
        }
    }
}
