/*
 * Records each throwable it is invoked with as a non-fatal Firebase Crashlytics report.
 */
package app.login

import com.google.firebase.crashlytics.FirebaseCrashlytics

object CrashReportingHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }
}
