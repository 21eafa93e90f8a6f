/*
 * Stores every argument of one LibraryScreens.LibraryScaffold call, including both changed masks,
 * and repeats that call when the composer invokes this object. The stored fields go back in the
 * same order they came in. Only the composer is new on each run.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.bookshelf.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.navigation.NavHostController
import app.library3.ObservableStateWrapper
import app.ui.loans.AccountSetupCallbacks
import app.ui.loans.DispatchingFunction2

/** Restart lambda of LibraryScreens.LibraryScaffold: calls it again with the arguments of its last call. */
class LibraryScaffoldRestart(
    val navController: NavHostController,
    val shelvesState: MutableState<Any?>,
    val genreShelvesState: MutableState<Any?>,
    val profileState: MutableState<Any?>,
    val bookCallbacks: AccountSetupCallbacks,
    val shelfCallbacks: AccountSetupCallbacks,
    val observable: ObservableStateWrapper,
    val content: ComposableLambda,
    val shelfAction: DispatchingFunction2,
    val bookshelfCollectionTabs: Map<*, *>,
    val hideMainTabs: Boolean,
    val loading: Boolean,
    val collectionShelvesState: MutableState<Any?>,
    val themeShelvesState: MutableState<Any?>,
    val collectionCallbacks: AccountSetupCallbacks,
    val flowProvider: A0.o0_2,
    val changed: Int,
    val changed1: Int,
) : (Composer, Int) -> Unit {
    /**
     * The Int the composer passes here is ignored. The masks used come from the changed and
     * changed1 fields stored at the original call.
     */
    override fun invoke(composer: Composer, ignored: Int) {
        // changed or 1 sets the lowest bit of the first mask, which tells the scaffold to run its
        // body rather than skip. For example, a stored changed of 0 becomes 1 before
        // updateChangedFlags.
        LibraryScreens.LibraryScaffold(
            navController, shelvesState, genreShelvesState, profileState, bookCallbacks, shelfCallbacks, observable,
            content, shelfAction, bookshelfCollectionTabs, hideMainTabs, loading, collectionShelvesState,
            themeShelvesState, collectionCallbacks, flowProvider, composer,
            updateChangedFlags(changed or 1), updateChangedFlags(changed1)
        )
    }
}
