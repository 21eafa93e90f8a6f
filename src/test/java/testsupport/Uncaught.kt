package testsupport

import java.util.Collections

/**
 * Uncaught exceptions of the app's threads (main looper coroutines, Firebase executors). App's
 * Crashlytics passes each one on to the JVM's default handler and, when there is none, ends the
 * JVM with System.exit(1), which kills the test run without a word. [install] puts a default
 * handler in place that prints and keeps them, so the start's failures show and fail the test.
 */
object Uncaught {
    val errors: MutableList<Throwable> = Collections.synchronizedList(mutableListOf())

    /** Call before App is created (a test's @BeforeClass, or before Robolectric starts). */
    fun install() {
        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            System.err.println("uncaught in ${thread.name}:")
            error.printStackTrace()
            errors += error
        }
    }

    /** Fails with the first uncaught exception since the last check, if any. */
    fun check() {
        val first = synchronized(errors) { errors.firstOrNull().also { errors.clear() } } ?: return
        throw AssertionError("uncaught exception in the app: $first", first)
    }
}
