/*
 * Tracks completion of the barcode and text recognisers run on one camera frame through a list
 * shared by reference between their listeners, so whichever finishes second releases the frame.
 * Kinds 2 and 3 pass this bookkeeping to IsbnScanAnalyzer.finishBatch instead.
 */
package app.library3

import androidx.camera.core.ImageProxy
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import app.velbezo.ScanType
import kotlin.jvm.internal.Ref

class ScanCompleteListener<T>(
    private val results: Ref.ObjectRef<List<ScanType>>,
    private val analyzer: IsbnScanAnalyzer,
    private val imageProxy: ImageProxy,
    private val kind: Int
) : OnCompleteListener<T> {
    override fun onComplete(task: Task<T>) {
        when (kind) {
            0 -> {
                // Appending the scanner type, rather than a count, keeps a record of who reported;
                // once both listeners have fired the list holds two entries.
                val reported = results.element + ScanType.Barcode
                results.element = reported
                // Both scanners have reported back, so the frame can be released
                if (reported.size == 2) {
                    analyzer.isProcessing = false
                    // Closing the proxy lets CameraX deliver the next frame, and clearing
                    // isProcessing just before lets the analyzer accept it.
                    imageProxy.close()
                }
            }
            1 -> {
                val reported = results.element + ScanType.Text
                results.element = reported
                if (reported.size == 2) {
                    analyzer.isProcessing = false
                    imageProxy.close()
                }
            }
            2 -> IsbnScanAnalyzer.finishBatch(results, analyzer, imageProxy, ScanType.Barcode)
            else -> IsbnScanAnalyzer.finishBatch(results, analyzer, imageProxy, ScanType.Text)
        }
    }
}
