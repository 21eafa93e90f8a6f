@file:Suppress("INVISIBLE_REFERENCE")
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import jsonparse.AccountSetupFlow

// Kind 0 of FlagComposableLambda (app/ui/FlagComposableLambda.kt), split off from it with its body as
// the first commit has it: no file constructs that kind, and AccountSetupFlow.MessageText stands nowhere.
class FlagComposableLambdaUnbuiltKinds(private val text: String, private val flags: Int, private val caseKind: Int) :
    (Composer, Int) -> Unit {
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
        }
    }
}
