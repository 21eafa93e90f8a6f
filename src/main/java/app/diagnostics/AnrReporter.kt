package app.diagnostics

import android.app.ActivityManager
import android.os.Looper
import android.os.Process
import app.instrument.InstrumentEvent
import app.util2.AppHelpers
import org.json.JSONArray
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

/**
 * Application Not Responding (ANR) event reporter.
 *
 * Looks for processes of this app that are not responding and reports
 * the main thread's stack trace once per distinct trace.
 */
object AnrReporter {
    /**
     * Captured once when the object is first used. Only errors from this uid are reported.
     */
    val uid = Process.myUid()

    val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    /**
     * Starts empty, so the first trace that passes the check is always reported.
     */
    var lastErrorStack: String = ""

    val eventBatcher = Batcher(16)

    /**
     * Reports detected ANR events.
     *
     * @param manager ActivityManager for querying process errors
     */
    fun reportAnr(manager: ActivityManager) {
        // Does nothing while Guard disables this class. Any failure inside is passed to
        // Guard.report instead of being thrown.
        if (Guard.isDisabled(AnrReporter::class.java)) return
        try {
            val errors = manager.getProcessesInErrorState()
            if (errors != null) {
                for (error in errors) {
                    // Condition 2 is NOT_RESPONDING in ProcessErrorStateInfo. Crashed entries are
                    // skipped.
                    if (error.condition == 2 && error.uid == uid) {
                        // The main thread's trace is used for every matching entry, whichever
                        // process reported the error.
                        val facebookThread = Looper.getMainLooper().thread

                        val stackTraceArray = facebookThread.getStackTrace()
                        val errorArray = JSONArray()
                        for (stackTraceElement in stackTraceArray) {
                            errorArray.put(stackTraceElement.toString())
                        }
                        // The trace is serialised as a JSON array of frame strings. That string is
                        // both the value compared for duplicates and the payload sent.
                        val stackTrace = errorArray.toString()
                        // Only a trace that differs from the last one is sent. If the same trace
                        // repeats after a different one, it is sent again.
                        if (stackTrace != lastErrorStack && AppHelpers.isFacebookThread(facebookThread)) {
                            lastErrorStack = stackTrace
                            InstrumentEvent.onLog(error.shortMsg, stackTrace).send()
                        }
                    }
                }
            }
        } catch (throwable: Throwable) {
            Guard.report(throwable, AnrReporter::class.java)
        }
    }
}
