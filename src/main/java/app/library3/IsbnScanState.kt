package app.library3

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.WeakHashMap

private val scanStates = WeakHashMap<IsbnScanAnalyzer, MutableState<ScanState?>>()

/**
 * The analyzer's scan state as the scanner screen reads it: [ScanDetected] once its result subject
 * holds a code (it starts as "", which means nothing read yet), else null.
 */
@Suppress("UNCHECKED_CAST")
val IsbnScanAnalyzer.state: State<ScanState?>
    get() {
        val subject = resultSubject as BehaviorSubject<String>? ?: return mutableStateOf(null)
        return synchronized(scanStates) {
            scanStates.getOrPut(this) {
                mutableStateOf<ScanState?>(null).also { s ->
                    subject.subscribe { code -> s.value = if (code.isNullOrEmpty()) null else ScanDetected.INSTANCE }
                }
            }
        }
    }
