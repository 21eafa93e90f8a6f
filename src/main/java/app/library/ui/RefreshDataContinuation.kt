/*
 * Suspending block that calls viewModel.profileRepository.refresh() and waits for its first
 * emission through awaitFirst, then discards the value. If the source completes without emitting,
 * awaitFirst throws.
 */
package app.library.ui

import app.profile.ProfileViewModel
import app.library2.UserRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.rx3.awaitFirst

class RefreshDataContinuation(
    private val viewModel: ProfileViewModel,
) : suspend (CoroutineScope) -> Unit {
    /** The compiled coroutine form: the completion argument is not kept. */
    constructor(viewModel: ProfileViewModel, completion: kotlin.coroutines.Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.profileRepository.refresh().awaitFirst()
    }
}
