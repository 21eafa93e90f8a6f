package app.library3

import android.app.Application
import app.ui.loans.CallbackLambda
import com.google.mlkit.vision.text.Text
import io.reactivex.rxjava3.subjects.BehaviorSubject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import kotlin.jvm.internal.Ref
import testsupport.MlKitStart

/** The scan's recognised text: an ISBN in it, seen three times, is the result. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IsbnTextScanTest {
    @Test
    fun anIsbnReadThreeTimesIsTheResult() {
        MlKitStart.init()
        val analyzer = IsbnScanAnalyzer(BookIdType.Isbn)
        repeat(3) { CallbackLambda(analyzer, Ref.ObjectRef<Any?>(), null, 26)(Text("ISBN 978-0-306-40615-7", listOf<Any>())) }
        @Suppress("UNCHECKED_CAST")
        assertEquals("9780306406157", (analyzer.resultSubject as BehaviorSubject<String>).value)
    }
}
