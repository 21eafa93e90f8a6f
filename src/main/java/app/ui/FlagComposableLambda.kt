@file:Suppress("INVISIBLE_REFERENCE")
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.groupstats.pageTitle
import app.groupstats.statValueText
import jsonparse.AccountSetupFlow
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
            0 -> {
                val composer = p1
                // Bit 0 forces recomposition, so the restart always re-renders the text.
                val i = updateChangedFlags(flags or 1)
                AccountSetupFlow.MessageText(text,
                    composer,
                    i)
            }
            1 -> {
                val composer = p1
                val i = updateChangedFlags(flags or 1)
                pageTitle(text,
                    composer,
                    i)
            }
            else -> {
                val composer = p1
                val i = updateChangedFlags(flags or 1)
                statValueText(text,
                    composer,
                    i)
            }
        }
    }
}
