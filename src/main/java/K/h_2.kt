// Settles an R8-renamed name of the app's own composables: the first commit's calls stay as written.
package K

import androidx.compose.runtime.Composer
import app.library3.ObservableStateWrapper

/** R8-renamed holder of the app's compiled composables (only the names some file calls with app types). */
object h_2 {
    /**
     * K.h_2.p(errorState, composer, changed) = LibraryScreens.ErrorMessage(errorState) in compiled form
     * (observers.ObserveState): the settings, join-code and loan routes open with it on their
     * screen's message state (an ObservableStateWrapper).
     */
    @JvmStatic
    fun p(errorState: ObservableStateWrapper, composer: Composer, changed: Int) =
        observers.ObserveState(errorState, composer, changed)
}
