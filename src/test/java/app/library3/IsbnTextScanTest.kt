package app.library3

import android.app.Application
import android.media.Image
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import app.ui.loans.MultiStepLambda
import com.google.mlkit.vision.text.Text
import io.reactivex.rxjava3.subjects.BehaviorSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import kotlin.jvm.internal.Ref
import testsupport.MlKitStart

/** The scan: an ISBN in the recognised text, seen three times, is the result; a frame that comes while one is read is closed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IsbnTextScanTest {
    @Test
    fun anIsbnReadThreeTimesIsTheResult() {
        MlKitStart.init()
        val analyzer = IsbnScanAnalyzer(BookIdType.Isbn)
        repeat(3) { MultiStepLambda(analyzer, Ref.ObjectRef<Any?>(), null, 26)(Text("ISBN 978-0-306-40615-7", listOf<Any>())) }
        @Suppress("UNCHECKED_CAST")
        assertEquals("9780306406157", (analyzer.resultSubject as BehaviorSubject<String>).value)
    }

    /** A camera frame that comes while the last one is still being read is closed at once, so the camera keeps sending frames. */
    @Test
    fun aFrameThatComesWhileBusyIsClosed() {
        MlKitStart.init()
        val image = object : Image() {
            override fun getFormat() = 0
            override fun getWidth() = 0
            override fun getHeight() = 0
            override fun getTimestamp() = 0L
            override fun getTransform() = 0
            override fun getScalingMode() = 0
            override fun getPlanes(): Array<Image.Plane> = emptyArray()
            override fun close() {}
        }
        val info = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ImageInfo::class.java)) { _, _, _ -> null } as ImageInfo
        for (mode in BookIdType.values()) {
            val analyzer = IsbnScanAnalyzer(mode).apply { isProcessing = true }
            var closed = false
            val frame = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ImageProxy::class.java)) { _, method, _ ->
                when (method.name) {
                    "getImage" -> image
                    "getImageInfo" -> info
                    "close" -> { closed = true; null }
                    else -> null
                }
            } as ImageProxy
            analyzer.analyze(frame)
            assertTrue("$mode", closed)
        }
    }

    /** The scan state the scanner screen reads turns to detected once the analyzer has its result. */
    @Test
    fun theScanStateReadBeforeAResultShowsIt() {
        MlKitStart.init()
        val analyzer = IsbnScanAnalyzer(BookIdType.Isbn)
        val state = analyzer.state
        repeat(3) { IsbnScanAnalyzer.tallyCode(analyzer, "9780306406157") }
        assertEquals(ScanDetected.INSTANCE, state.value)
    }
}
