// Settles an R8-renamed name of the app's own composables: the first commit's calls stay as written.
package observers

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.ui.library.LibraryScreens

/**
 * observers.ObserveState(errorState, composer, changed) = LibraryScreens.ErrorMessage(errorState) in
 * compiled form: the community graph's routes open with it on the graph's error state (an
 * ObservableStateWrapper), as the create-group route (ScreenContentLambda2) does under its own name.
 */
@Suppress("UNCHECKED_CAST")
fun ObserveState(errorState: MutableState<*>, composer: Composer, changed: Int) {
    val block: @Composable () -> Unit = { LibraryScreens.ErrorMessage(errorState as MutableState<String>) }
    (block as (Composer, Int) -> Unit).invoke(composer, changed)
}
