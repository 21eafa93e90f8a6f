package com.dorbelia.library

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.google.mlkit.common.internal.CommonComponentRegistrar
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.google.mlkit.vision.barcode.internal.BarcodeRegistrar
import com.google.mlkit.vision.common.internal.VisionCommonRegistrar
import com.google.mlkit.vision.text.internal.TextRegistrar
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testsupport.Uncaught
import java.io.File
import java.time.Duration
import kotlin.system.exitProcess

/**
 * Starts the app as Android would (README: `mvn -B test-compile exec:java`): Robolectric creates
 * [App] from the manifest and launches [MainActivity], the main looper settles, the texts on
 * screen are printed (views and Compose semantics) and a screenshot goes to target/start.png.
 * Not a test of its own: surefire leaves it out; [main] runs it through JUnit.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartLauncher {

    @Test
    fun start() {
        // ML Kit's init provider, which Android runs at process start (Robolectric installs no providers): the
        // signed-out start opens the login, whose view model makes its clients.
        MlKitContext.initializeIfNeeded(ApplicationProvider.getApplicationContext(),
            listOf(CommonComponentRegistrar(), VisionCommonRegistrar(), BarcodeRegistrar(), TextRegistrar()))
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        // Frames and posted work run as the clock moves on (paused looper): it moves in frame
        // steps, up to 2 s of app time or 60 s of real time.
        val looper = shadowOf(Looper.getMainLooper())
        val until = System.nanoTime() + 60_000_000_000L
        var appTime = 0L
        looper.idle()
        while (appTime < 2000 && System.nanoTime() < until) {
            looper.idleFor(Duration.ofMillis(16))
            appTime += 16
        }
        println("== settled ${appTime} ms of app time; splash kept: ${activity.loadingState.value}")
        val root = activity.window.decorView
        println("== ${activity.javaClass.name}: destination ${activity.navController().currentDestination?.label}")
        texts(root).forEach { println("  $it") }
        val png = File("target/start.png")
        png.parentFile?.mkdirs()
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== screenshot ${png.absolutePath} (${bitmap.width}x${bitmap.height})")
    }

    /** The texts of the shown views, and of the Compose nodes under each Compose root among them. */
    private fun texts(view: View): List<String> {
        if (view.visibility != View.VISIBLE) return emptyList()
        val found = mutableListOf<String>()
        if (view is TextView && view.text.isNotEmpty()) found += view.text.toString()
        if (view is ViewRootForTest) {
            view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).forEach { node ->
                node.config.getOrNull(SemanticsProperties.Text)?.forEach { found += it.text }
                node.config.getOrNull(SemanticsProperties.EditableText)?.let { found += it.text }
                node.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { found += "[$it]" }
            }
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) found += texts(view.getChildAt(i))
        return found
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            Uncaught.install()
            watchdog(System.getProperty("start.timeout", "180").toLong())
            val result = JUnitCore().run(StartLauncher::class.java)
            result.failures.forEach { System.err.println(it.trace) }
            val ok = result.wasSuccessful() && Uncaught.errors.isEmpty()
            println(if (ok) "== the start ran" else "== the start failed")
            // Robolectric's main thread and Firebase's executors are no daemons: the JVM (Maven's,
            // under exec:java) ends here, with the launcher's status.
            exitProcess(if (ok) 0 else 1)
        }

        /**
         * Ends the run when the start has not settled after [seconds] (system property
         * start.timeout, 180 by default), showing where the app's main thread is: e.g. a main
         * looper that never idles (while MainActivity keeps its splash, every frame is cancelled
         * and scheduled again).
         */
        private fun watchdog(seconds: Long) {
            val timer = Thread {
                Thread.sleep(seconds * 1000)
                System.err.println("== the start did not settle in $seconds s; the app's main thread:")
                Thread.getAllStackTraces().filterKeys { it.name.endsWith("Main Thread") }.values
                    .forEach { trace ->
                        trace.filterNot { it.className.startsWith("java.") || it.className.startsWith("jdk.") }
                            .take(30).forEach { System.err.println("    at $it") }
                    }
                exitProcess(2)
            }
            timer.isDaemon = true
            timer.start()
        }
    }
}
