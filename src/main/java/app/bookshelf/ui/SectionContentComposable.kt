@file:Suppress("INVISIBLE_REFERENCE")
package app.bookshelf.ui

import app.internal.util.EdgeTreatment
import app.ui.rx.BoundFunctionReference
import com.dorbelia.core.models.IBaseBook
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * Dispatches on kind, and list and coverConfig hold different types per branch, so the public
 * constructors are the only way to pair kind with matching argument types.
 */
class SectionContentComposable private constructor(
    private val kind: Int,
    private val coverHeight: Float,
    private val coverWidth: Float,
    private val list: Any,
    private val coverConfig: Any?,
    private val isExpanded: Boolean,
    private val flags: Int,
) : (Composer, Int) -> Unit {

    /**
     * Used for kind of 0 or 1; both branches cast list to List and coverConfig to AccountSetupCallbacks.
     */
    constructor(
        coverHeight: Float,
        coverWidth: Float,
        list: List<*>,
        coverConfig: BoundFunctionReference?,
        isExpanded: Boolean,
        flags: Int,
        kind: Int,
    ) : this(kind, coverHeight, coverWidth, list, coverConfig, isExpanded, flags)

    override fun invoke(composer: Composer, changed: Int) {
        // Setting bit 1 of flags before passing them on forces the callee to treat its inputs as
        // changed.
        val changedFlags = updateChangedFlags(flags or 1)
        if (kind == 0) {
            EdgeTreatment.fiveBookStack(coverHeight, coverWidth, list as List<IBaseBook>, coverConfig as BoundFunctionReference?, isExpanded, composer, changedFlags)
            return
        }
        EdgeTreatment.threeBookRow(coverHeight, coverWidth, list as List<IBaseBook>, coverConfig as BoundFunctionReference?, isExpanded, composer, changedFlags)
    }

}
