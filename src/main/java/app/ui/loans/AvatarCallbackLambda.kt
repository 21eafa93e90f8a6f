/*
 * Handles a picked value by kind: kind 0 casts it to a String, selects it in the distribution
 * store and then clears myListSource; any other kind sets it as the selected Avatar.
 */
package app.ui.loans

import app.home.LoanViewModel
import com.dorbelia.core.models.Avatar
import kotlin.jvm.internal.Lambda

class AvatarCallbackLambda(
    private val viewModel: LoanViewModel,
    private val kind: Int
) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                viewModel.distributionState.store.selection.select(value as String)
                viewModel.myListSource = null
            }
            else -> {
                viewModel.selectedAvatar.value = value as Avatar
            }
        }
    }
}
