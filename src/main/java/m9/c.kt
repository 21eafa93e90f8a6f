// Settles R8-renamed names of Firebase Crashlytics: the first commit's calls stay as written.

package m9

import com.google.firebase.crashlytics.FirebaseCrashlytics

/** com.google.firebase.crashlytics.FirebaseCrashlytics: a() = getInstance(); on the instance b = log, c = recordException. */
object c {
    @JvmStatic fun a(): FirebaseCrashlytics = FirebaseCrashlytics.getInstance()
}

fun FirebaseCrashlytics.b(message: String) = log(message)
fun FirebaseCrashlytics.c(throwable: Throwable) = recordException(throwable)
