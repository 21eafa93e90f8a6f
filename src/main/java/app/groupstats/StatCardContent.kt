/*
 * Calls AccountSetupFlow.statCard again with the card arguments stored in its fields. It ignores
 * the changed value given to invoke and passes a mask built from the stored one instead.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.groupstats

import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.stats.AccountSetupFlow
import com.dorbelia.core.models.Stat
import com.dorbelia.core.models.StatIntervalOption

class StatCardContent(
    val alignElement: HorizontalAlignElement,
    val showLabel: Boolean,
    val stat: Stat,
    val period: Long,
    val interval: StatIntervalOption,
    val changedFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Setting bit 0 marks the call as forced, so a stored mask of 0 becomes 1 before
        // updateChangedFlags.
        val i = updateChangedFlags(changedFlags or 1)
        AccountSetupFlow.statCard(alignElement, showLabel, stat, period, interval, composer, i)
    }
}
