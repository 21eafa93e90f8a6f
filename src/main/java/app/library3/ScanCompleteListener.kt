package app.library3

import androidx.camera.core.ImageProxy
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import app.velbezo.ScanType
import kotlin.jvm.internal.Ref

/**
 * Kinds 0 and 1 append their scan type to the shared results and release the frame once both
 * scanners have reported.
 */
class ScanCompleteListener<T>(
    private val results: Ref.ObjectRef<List<ScanType>>,
    private val _DOGraphicOverlay: IsbnScanAnalyzer,
    private val _visionImage: ImageProxy,
    private val kind: Int
) : OnCompleteListener<T> {
    override fun onComplete(task: Task<T>) {
        when (kind) {
            0 -> {
                // A new list is stored rather than mutated, so results.element is replaced on each
                // report.
                val l = results.element + ScanType.Barcode
                results.element = l
                // Both scanners have reported back, so the frame can be released
                if (l.size == 2) {
                    _DOGraphicOverlay.isProcessing = false
                    _visionImage.close()
                }
            }
            1 -> {
                val l = results.element + ScanType.Text
                results.element = l
                if (l.size == 2) {
                    _DOGraphicOverlay.isProcessing = false
                    _visionImage.close()
                }
            }
            // Other kinds hand completion to onScanFinished with the matching scan type.
            2 -> IsbnScanAnalyzer.finishBatch(results, _DOGraphicOverlay, _visionImage, ScanType.Barcode)
            else -> IsbnScanAnalyzer.finishBatch(results, _DOGraphicOverlay, _visionImage, ScanType.Text)
        }
    }
}
