package app.signup

import androidx.compose.runtime.MutableState
import app.animation2.t1_2

suspend fun selectCountryStep(
    session: t1_2,
    countrySelectorState: MutableState<SignUpStage?>,
) {
    // The stage is set before the suspending call, so observers see the country selector first.
    countrySelectorState.value = SignUpStage.CountrySelector
    session.g()
}
