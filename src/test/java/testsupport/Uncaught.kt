package testsupport

import android.os.Looper
import com.google.firebase.FirebaseApp
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration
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

    private val started = mutableListOf<ActivityController<*>>()

    /** Keeps [controller] to close at the next [check] (a screen left open keeps the next test's Compose busy). */
    fun <T : ActivityController<*>> track(controller: T): T = controller.also { started += it }

    /**
     * Closes the tracked activities, lets the main looper run what they left queued (frames included), and drops
     * the FirebaseApp (a static that outlives the test's App: the next
     * App then starts its own, with fresh stand-ins), then fails with the first uncaught exception since the
     * last check, if any.
     */
    fun check() {
        started.toList().also { started.clear() }.forEach { it.close() }
        // Robolectric empties the main looper between tests. Compose's AndroidUiDispatcher.Main (a static that
        // outlives the test, like GlobalSnapshotManager that applies snapshot changes through it) would then keep
        // waiting for its dropped post and never run again: the next test's Compose never gets idle.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }
        FirebaseApp.clearInstancesForTest()
        val first = synchronized(errors) { errors.firstOrNull().also { errors.clear() } } ?: return
        throw AssertionError("uncaught exception in the app: $first", first)
    }
}
