package app.signup

import app.animation2.t1_2

class PreferenceLoadCoroutine(
    private val preferences: t1_2
) {
    /**
     * Suspends until preferences.g() returns; no other work is done here.
     */
    suspend operator fun invoke() {
        preferences.g()
    }
}
