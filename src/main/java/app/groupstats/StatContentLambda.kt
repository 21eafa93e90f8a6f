/*
 * Calls one stat composable again with the stored amount and stat. A caseIndex of 0 picks
 * AccountSetupFlow.statValue, and any other index picks statList.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.groupstats

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.stats.AccountSetupFlow
import com.dorbelia.core.models.Stat

class StatContentLambda(
    val amount: Long,
    val stat: Stat,
    val flags: Int,
    val caseIndex: Int,
): (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Both branches set bit 0 of the stored mask to force the call, and both ignore the
        // changed value given to invoke.
        when (caseIndex) {
            0 -> {
                val i = updateChangedFlags(flags or 1)
                AccountSetupFlow.statValue(amount, stat, composer, i)
            }
            else -> {
                val i = updateChangedFlags(flags or 1)
                AccountSetupFlow.statList(amount, stat, composer, i)
            }
        }
    }
}
