@file:Suppress("INVISIBLE_REFERENCE")
package app.bookshelf.ui

import app.internal.util.EdgeTreatment
import app.ui.rx.BoundFunctionReference
import com.dorbelia.core.models.IBaseBook
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * Dispatches on kind, and states and lambda hold different types per branch, so the public
 * constructors are the only way to pair kind with matching argument types.
 */
class SectionContentComposable private constructor(
    private val kind: Int,
    private val spacing: Float,
    private val elevation: Float,
    private val states: Any,
    private val lambda: Any?,
    private val isPhone: Boolean,
    private val flags: Int,
) : (Composer, Int) -> Unit {

    /**
     * Used for kind of 0 or 1; both branches cast states to List and lambda to AccountSetupCallbacks.
     */
    constructor(
        spacing: Float,
        elevation: Float,
        states: List<*>,
        lambda: BoundFunctionReference?,
        isPhone: Boolean,
        flags: Int,
        kind: Int,
    ) : this(kind, spacing, elevation, states, lambda, isPhone, flags)

    override fun invoke(composer: Composer, changed: Int) {
        // Setting bit 1 of flags before passing them on forces the callee to treat its inputs as
        // changed.
        val changedFlags = updateChangedFlags(flags or 1)
        if (kind == 0) {
            EdgeTreatment.fiveBookStack(spacing, elevation, states as List<IBaseBook>, lambda as BoundFunctionReference?, isPhone, composer, changedFlags)
            return
        }
        EdgeTreatment.threeBookRow(spacing, elevation, states as List<IBaseBook>, lambda as BoundFunctionReference?, isPhone, composer, changedFlags)
    }

}
