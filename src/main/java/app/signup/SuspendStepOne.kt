package app.signup

import app.animation2.t1_2

/**
 * Suspends until the call on the given session returns; adds nothing else.
 */
suspend fun suspendStepOne(session: t1_2) {
    session.e()
}
