/*
 * Feeds candidate codes from ML Kit results into IsbnScanAnalyzer.tallyCode: kind 0 keeps only
 * ISBN-type barcodes, kind 1 takes every barcode, and any other kind scans recognised text line by
 * line.
 */
package app.library3

import android.text.TextUtils
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.text.Text

class ScanResultHandler(
    private val analyzer: IsbnScanAnalyzer,
    private val kind: Int
) : (Any?) -> Unit {
    /**
     * The shape of result depends on kind: barcode lists for 0 and 1, recognised text otherwise.
     */
    override fun invoke(result: Any?) {
        when (kind) {
            0 -> {
                (result as List<Barcode>).forEach {
                    // 3 is the ISBN barcode value type
                    if (it.valueType == 3) {
                        // Barcodes without a raw value are skipped.
                        it.rawValue?.let { x ->
                            IsbnScanAnalyzer.tallyCode(analyzer, x)
                        }
                    }
                }
            }
            1 -> {
                (result as List<Barcode>).forEach {
                    it.rawValue?.let { x ->
                        IsbnScanAnalyzer.tallyCode(analyzer, x)
                    }
                }
            }
            else -> {
                (result as Text).textBlocks.forEach {
                    it.lines.forEach {
                        val x = it.text ?: ""
                        // Spaces are removed before the check, so a line like "978 0 12" becomes
                        // "978012" and is tallied; lines with other characters, or with three or
                        // fewer digits, are dropped.
                        x.replace(" ", "").takeIf {
                            TextUtils.isDigitsOnly(it)
                        }?.takeIf { it.length > 3 }?.let {
                            IsbnScanAnalyzer.tallyCode(analyzer, it)
                        }
                    }
                }
            }
        }
    }
}
