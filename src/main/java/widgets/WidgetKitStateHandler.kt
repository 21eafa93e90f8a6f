package widgets

import androidx.compose.runtime.Composer
import app.library3.ObservableStateWrapper

/** The route's message state handler (LibraryScreens.ErrorMessage in compiled form, observers.ObserveState). */
fun WidgetKit.stateHandler(errorState: ObservableStateWrapper, composer: Composer, changed: Int) =
    observers.ObserveState(errorState, composer, changed)
