package app.signup

import app.animation2.t1_2

/**
 * Suspends on the session's g(), as selectCountryStep does without changing any stage.
 */
suspend fun continueStepSuspend(session: t1_2) {
    session.g()
}
