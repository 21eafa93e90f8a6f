package app.ui.loans

import androidx.camera.core.ImageProxy
import app.library3.IsbnScanAnalyzer
import app.velbezo.ScanType
import com.google.mlkit.vision.text.Text
import kotlin.jvm.internal.Ref

/**
 * Recognised text of a frame scanned for an ISBN (the text handler that MultiStepLambda kind 26
 * also holds). Text shorter than 10 characters is no code and ends the frame's text scan;
 * otherwise the digits are tried as one code, then a 13-digit and after that a 10-digit code in
 * them, and a valid ISBN counts as one sighting.
 */
class CallbackLambda(
    private val analyzer: IsbnScanAnalyzer,
    private val status: Ref.ObjectRef<List<ScanType>>,
    private val frame: ImageProxy,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val text = (p1 as Text).text
        if (text.length < 10) {
            IsbnScanAnalyzer.finishBatch(status, analyzer, frame, ScanType.Text)
            return
        }
        val digits = text.filter { it.isDigit() }
        if (app.velbezo.isValidIsbn(digits)) {
            IsbnScanAnalyzer.tallyCode(analyzer, digits)
        } else {
            val longCode = IsbnScanAnalyzer.extractIsbn(analyzer, digits, 13)
            if (longCode != null) {
                if (app.velbezo.isValidIsbn(longCode)) IsbnScanAnalyzer.tallyCode(analyzer, longCode)
            } else {
                val shortCode = IsbnScanAnalyzer.extractIsbn(analyzer, digits, 10)
                if (shortCode != null && app.velbezo.isValidIsbn(shortCode)) IsbnScanAnalyzer.tallyCode(analyzer, shortCode)
            }
        }
    }
}
