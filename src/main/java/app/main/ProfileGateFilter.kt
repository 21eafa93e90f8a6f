/*
 * Supplies RxJava operators tied to a LibraryViewModel. test ignores its input and passes only
 * while requireValue on isReconnecting is false. apply with kind 0 maps true to connectionState
 * wrapped by wrapInHolder and false to one empty Result. With any other kind it maps an anonymous
 * profile to an empty list.
 */
package app.main

import app.downloads.Result
import app.library2.LoanFetcher
import app.support.GroupListUtils
import com.dorbelia.core.models.BaseProfile
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

class ProfileGateFilter(
    private val viewModel: LibraryViewModel,
    private val kind: Int,
) : Function<Any, ObservableSource<out Any>>, Predicate<Any> {
    override fun test(value: Any): Boolean =
        !GroupListUtils.requireValue(viewModel.isReconnecting)

    // kind 0 maps a Boolean flag, any other kind maps a profile
    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): ObservableSource<out Any> = when (kind) {
        0 -> if (value as Boolean) {
            viewModel.connectionState.map(ProjectFlowFunctions.wrapInHolder)
        } else {
            Observable.just(Result(null))
        }
        else -> {
            val baseProfile = value as BaseProfile
            if (baseProfile.isAnonymous) {
                Observable.just(emptyList<Any>())
            } else {
                val loanRepository = viewModel.loanRepository
                // Emits only after both sources have emitted; switchMap restarts loan fetching on
                // each auth emission, dropping the previous fetch.
                Observable.combineLatest(
                    loanRepository.authService.flow.switchMap(LoanFetcher(loanRepository)),
                    viewModel.evmeRiaRepository.authSubscription,
                    ProjectFlowFunctions.combineEntries,
                )
            }
        }
    }
}
