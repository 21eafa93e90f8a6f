/*
 * Handles values pushed to the search view model, and the id decides how the untyped value is
 * read: as a connectivity flag, an avatar or a grade number.
 */
package app.catalog

import app.support.requireValue

import com.dorbelia.core.models.Avatar

import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking

internal class ProfileUpdateHandler(private val id: Int, private val viewModel: SearchViewModel) : Function1<Any?, Unit> {
    override operator fun invoke(o: Any?): Unit {
        when (this.id) {
            0 -> {
                val isConnected = o as Boolean
                // When offline, a non-empty loan-state map is cleared. When online, the cached
                // loanStates map is republished, but only if it is non-empty.
                if (!isConnected && viewModel.loanStateFlow.requireValue().isNotEmpty()) {
                    viewModel.loanStateFlow.onNext(emptyMap())
                }
                if (isConnected && viewModel.loanStates.isNotEmpty()) {
                    viewModel.loanStateFlow.onNext(viewModel.loanStates)
                }
                if (isConnected) {
                    // runBlocking holds the calling thread until the selected items finish
                    // reloading.
                    runBlocking(EmptyCoroutineContext) {
                        viewModel.refreshSelectedItems()
                    }
                }
            }
            1 -> {
                val avatar = o as Avatar
                viewModel.avatar.value = avatar
            }
            else -> {
                val grade = (o as Number).toInt()
                // A grade of -1 is skipped, so the filters keep their previous value.
                if (grade != -1) {
                    val filters = viewModel.buildFilters(grade)
                    viewModel.filters = filters
                    viewModel.filtersState.onNext(filters)
                }
            }
        }
    }
}
