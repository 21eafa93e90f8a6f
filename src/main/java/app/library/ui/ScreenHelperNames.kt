@file:Suppress("UNCHECKED_CAST")

package app.library.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.library3.ObservableStateWrapper
import app.ui.library.LibraryScreens
import app.ui.shared.UiComposables
import io.reactivex.rxjava3.core.Observable

/**
 * The names the profile settings destinations (NavGraphLambda) call two shared compiled helpers by:
 * collecting an observable as Compose state (i4.a_2.V, subscribeAsState) and the screen's error
 * message dialog (LibraryScreens.ErrorMessage over the screen's error state).
 */
fun UiComposables.collectAsState(observable: Observable<*>, initial: Any?, composer: Composer): State<Any?> =
    i4.a_2.V(observable, initial, composer)

/** Shows the screen's error message dialog while [errorState] holds a message (LibraryScreens.ErrorMessage). */
fun LibraryScreens.Companion.applyScreenStyle(errorState: ObservableStateWrapper, composer: Composer, changed: Int) {
    val body: @Composable () -> Unit = { LibraryScreens.ErrorMessage(errorState as MutableState<String>) }
    (body as (Composer, Int) -> Unit).invoke(composer, changed)
}
