@file:Suppress("INVISIBLE_REFERENCE")
package app.bookshelf.ui

import app.internal.util.EdgeTreatment
import app.ui.loans.AccountSetupCallbacks
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * Dispatches on i, and states and lambda hold different types per branch, so the public
 * constructors are the only way to pair i with matching argument types.
 */
class SectionContentComposable private constructor(
    private val i: Int,
    private val spacing: Float,
    private val elevation: Float,
    private val states: Any,
    private val lambda: Any,
    private val isPhone: Boolean,
    private val flags: Int,
) : (Composer, Int) -> Unit {

    /**
     * Used for i of 0 or 1; both branches cast states to List and lambda to AccountSetupCallbacks.
     */
    constructor(
        spacing: Float,
        elevation: Float,
        states: List<*>,
        lambda: AccountSetupCallbacks,
        isPhone: Boolean,
        flags: Int,
        i: Int,
    ) : this(i, spacing, elevation, states, lambda, isPhone, flags)

    /**
     * Always sets i to 2, the branch that casts states to m0.m_2 and lambda to y0.v0_2.
     */
    constructor(
        spacing: Float,
        states: m0.m_2,
        lambda: y0.v0_2,
        isPhone: Boolean,
        elevation: Float,
        flags: Int,
    ) : this(2, spacing, elevation, states, lambda, isPhone, flags)

    override fun invoke(composer: Composer, changed: Int) {
        // Setting bit 1 of flags before passing them on forces the callee to treat its inputs as
        // changed.
        val changedFlags = updateChangedFlags(flags or 1)
        if (i == 0) {
            EdgeTreatment.sectionContent(spacing, elevation, states as List<*>, lambda as AccountSetupCallbacks, isPhone, composer, changedFlags)
            return
        }
        // Any i other than 0 or 1 falls through to the y0.r2_2 branch.
        if (i == 1) {
            EdgeTreatment.sectionContentAlt(spacing, elevation, states as List<*>, lambda as AccountSetupCallbacks, isPhone, composer, changedFlags)
        } else {
            y0.r2_2.b(spacing, states as m0.m_2, lambda as y0.v0_2, isPhone, elevation, composer, changedFlags)
        }
    }

}
