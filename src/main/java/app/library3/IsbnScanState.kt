package app.library3

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * The analyzer's scan state as the scanner screen reads it: [ScanDetected] once its result subject
 * holds a code (it starts as "", which means nothing read yet), else null.
 */
@Suppress("UNCHECKED_CAST")
val IsbnScanAnalyzer.state: State<ScanState?>
    get() {
        val code = (resultSubject as BehaviorSubject<String>?)?.value
        return mutableStateOf(if (code.isNullOrEmpty()) null else ScanDetected.INSTANCE)
    }
