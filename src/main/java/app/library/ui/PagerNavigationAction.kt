/*
 * Moves a pager when invoked by launching a coroutine in scope: it runs LibraryCardListScroll for
 * index 0 and PageAdvanceSuspend for indices 1 and 2. The same switchIndex also picks the name and
 * JVM signature passed to FunctionReferenceImpl, but these only describe the reference and play no
 * part in invoke.
 */
package app.library.ui

import androidx.compose.foundation.pager.PagerState
import app.reader.ui.PageAdvanceSuspend
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Reference to a local pager function: 0 jumps to the library card list, 1 and 2 go to the next page.
class PagerNavigationAction(
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val switchIndex: Int,
) : FunctionReferenceImpl(
        0,
        Intrinsics.Kotlin::class.java,
        when (switchIndex) {
            1, 2 -> "onNextPageClick"
            else -> "goToLibraryCardList"
        },
        when (switchIndex) {
            1, 2 ->
                "ListenAndReadOnboardingView\$onNextPageClick(Lkotlinx/coroutines/CoroutineScope;Landroidx/compose/foundation/pager/PagerState;)V"
            else ->
                "BiblioMyAffiliations\$goToLibraryCardList(Lkotlinx/coroutines/CoroutineScope;Landroidx/compose/foundation/pager/PagerState;)V"
        },
        0,
    ),
    () -> Any? {
    override fun invoke(): Any? {
        when (switchIndex) {
            0 -> {
                scope.launch(block = LibraryCardListScroll(pagerState, null))
            }

            1 -> {
                scope.launch(block = PageAdvanceSuspend(pagerState, null))
            }

            else -> {
                scope.launch(block = PageAdvanceSuspend(pagerState, null))
            }
        }
        // Returns Unit without waiting for the launched job, so the pager may still be moving when
        // invoke returns.
        return Unit
    }
}
