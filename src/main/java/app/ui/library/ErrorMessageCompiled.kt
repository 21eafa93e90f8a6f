package app.ui.library

import androidx.compose.runtime.Composer
import app.library3.ObservableStateWrapper

/**
 * LibraryScreens.ErrorMessage in the compiled calling form the settings routes use
 * (app.ui.loans.ScreenContentLambda2): the screen's message state, then the composer and its
 * changed bits (observers.ObserveState, as K.h_2.p).
 */
fun LibraryScreens.Companion.ErrorMessage(errorState: ObservableStateWrapper, composer: Composer, changed: Int) =
    observers.ObserveState(errorState, composer, changed)
