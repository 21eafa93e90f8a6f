/*
 * Feeds camera frames to ML Kit barcode scanning and Latin text recognition, and publishes a code
 * once the same code has been reported at least three times. Each analyzed frame starts both
 * recognizers and registers result and completion listeners on them. finishBatch closes the frame
 * and clears isProcessing after two outcomes are recorded, so only one frame is in flight at a
 * time. Once resultSubject holds a non-empty value, later frames are closed unread. The second
 * constructor instead stores an executor, callback, name and file in the same fields and picks a
 * profile version table by SDK level.
 */
package app.library3

import android.content.res.AssetManager
import android.os.Build
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback
import app.profiles.ProfileVersions
import app.runnables.ResultRunnable
import app.ui.loans.MultiStepLambda
import app.velbezo.ScanType
import com.google.android.gms.tasks.OnSuccessListener
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.Serializable
import java.util.concurrent.Executor
import kotlin.jvm.internal.Ref

/**
 * Image analyzer that reads barcodes and text, voting on repeated codes.
 * The second constructor reuses the same fields for writing asset profiles.
 */
class IsbnScanAnalyzer : ImageAnalysis.Analyzer {

    /**
     * True while a frame's barcode and text tasks are pending; it is set in analyze and cleared by
     * finishBatch or when setup throws.
     */
    var isProcessing = false
    /**
     * In the scanning constructor this is a BookIdType whose ordinal picks the analyze branch; in
     * the other constructor it is the Executor that postResult uses.
     */
    val mode: Any
    /**
     * Holds the codes voted on by tallyCode; in the profile constructor it holds the
     * DiagnosticsCallback instead.
     */
    val pendingCodes: Any
    val tag: String
    val textRecognizer: Any
    /**
     * The barcode scanner; in the profile constructor it holds the SDK-matched version bytes, or
     * null outside API 24 to 34.
     */
    val barcodeScanner: Any?
    var resultSubject: Any? = null
    var resultObservable: Any? = null

    constructor(mode: BookIdType) {
        this.mode = mode
        tag = IsbnScanAnalyzer::class.java.simpleName
        pendingCodes = ArrayList<String>()
        // The base mask 32 ORed with 1, 128 and 256 gives 32 + 1 + 128 + 256 = 417.
        val formats = intArrayOf(1, 128, 256)
        var formatFlags = 32
        for (format in formats) {
            formatFlags = formatFlags or format
        }
        // setBarcodeFormats ORs its arguments, so the combined mask selects the same formats.
        val barcodeOptions = BarcodeScannerOptions.Builder().setBarcodeFormats(formatFlags).build()
        barcodeScanner = BarcodeScanning.getClient(barcodeOptions)
        textRecognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
        // The subject starts with "", so analyze sees no result yet and keeps scanning; any
        // non-empty value stops it.
        val subject = BehaviorSubject.createDefault("")
        resultSubject = subject
        resultObservable = subject.compose(StreamFunctions.resultTransform)
    }

    constructor(manager: AssetManager, executor: Executor, callback: DiagnosticsCallback, name: String, file: File) {
        isProcessing = false
        mode = executor
        pendingCodes = callback
        tag = name
        textRecognizer = file
        val sdk = Build.VERSION.SDK_INT
        var version: ByteArray? = null
        // Only API levels 24 to 34 get a version; every other level leaves it null.
        if (sdk >= 24 && sdk <= 34) {
            when (sdk) {
                24, 25 -> version = ProfileVersions.FOR_API_24
                26 -> version = ProfileVersions.FOR_API_26
                27 -> version = ProfileVersions.FOR_API_27
                28, 29, 30 -> version = ProfileVersions.FOR_API_28
                31, 32, 33, 34 -> version = ProfileVersions.FOR_API_31
            }
        }
        barcodeScanner = version
    }

    @ExperimentalGetImage
    override fun analyze(frame: ImageProxy) {
        @Suppress("UNCHECKED_CAST")
        val currentResult = (resultSubject as BehaviorSubject<String>).value
        // A code has already been accepted, so the frame is released without analysis.
        if ((currentResult ?: "").isNotEmpty()) {
            frame.close()
            return
        }

        if (frame.image == null) {
            return
        }
        val ordinal = (mode as BookIdType).ordinal
        val noResults = emptyList<ScanType>()
        val imageInfo = frame.imageInfo
        val recognizer = textRecognizer as TextRecognizer
        val scanner = barcodeScanner as BarcodeScanner
        when (ordinal) {
            1 -> {
                // Frames that arrive while the previous frame's two tasks are pending are dropped;
                // closing a frame lets CameraX deliver the next one.
                if (isProcessing) {
                    frame.close()
                    return
                }

                isProcessing = true
                // Collects the outcomes of the two tasks; finishBatch closes the frame once two
                // are recorded.
                val status = Ref.ObjectRef<List<ScanType>>()
                status.element = noResults

                try {
                    val mediaImage = frame.image!!
                    val inputImage = InputImage.fromMediaImage(mediaImage, imageInfo.rotationDegrees)
                    val barcodeTask = scanner.process(inputImage)
                    val onBarcodes = ScanResultHandler(this, 1)
                    barcodeTask.addOnSuccessListener(OnSuccessListener { onBarcodes(it) })
                        .addOnCompleteListener(ScanCompleteListener(status, this, frame, 0))
                    val textTask = recognizer.process(inputImage)
                    val onText = ScanResultHandler(this, 2)
                    textTask.addOnSuccessListener(OnSuccessListener { onText(it) })
                        .addOnCompleteListener(ScanCompleteListener(status, this, frame, 1))
                } catch (e: Exception) {
                    e.message
                    // Setup failed, so the busy flag is cleared and the frame is released here.
                    isProcessing = false
                    frame.close()
                }
            }

            // This mode also attaches failure listeners and hands text results to MultiStepLambda
            // instead of AnalyzerResultConsumer.
            0 -> {
                if (isProcessing) {
                    frame.close()
                    return
                }

                isProcessing = true
                val status = Ref.ObjectRef<List<ScanType>>()
                status.element = noResults

                try {
                    val mediaImage = frame.image!!
                    val inputImage = InputImage.fromMediaImage(mediaImage, imageInfo.rotationDegrees)
                    val barcodeTask = scanner.process(inputImage)
                    val onBarcodes = ScanResultHandler(this, 0)
                    barcodeTask.addOnSuccessListener(OnSuccessListener { onBarcodes(it) })
                        .addOnFailureListener(LogFailureListener(this, 0))
                        .addOnCompleteListener(ScanCompleteListener(status, this, frame, 2))
                    val textTask = recognizer.process(inputImage)
                    val onText = MultiStepLambda(this, status, frame, 26)
                    textTask.addOnSuccessListener(OnSuccessListener { onText(it) })
                        .addOnFailureListener(LogFailureListener(this, 1))
                        .addOnCompleteListener(ScanCompleteListener(status, this, frame, 3))
                } catch (e: Throwable) {
                    e.message
                    isProcessing = false
                    frame.close()
                }
            }
        }
    }

    @Throws(IOException::class)
    fun openAssetStream(manager: AssetManager, assetPath: String): FileInputStream? {
        var stream: FileInputStream?
        try {
            stream = manager.openFd(assetPath).createInputStream()
        } catch (e: FileNotFoundException) {
            val message = e.message
            message?.contains("compressed")
            stream = null
        }
        return stream
    }

    fun postResult(code: Int, data: Serializable?) {
        // Wraps the code and data in a ResultRunnable and runs it on the executor stored in mode,
        // so this needs an analyzer built with the profile constructor.
        val runnable = ResultRunnable(this, code, 6, data)
        (mode as Executor).execute(runnable)
    }

    companion object {
        @JvmStatic
        fun extractIsbn(analyzer: IsbnScanAnalyzer, text: String, expectedLength: Int): String? {
            // Returns the expectedLength characters starting at the first "978", or else at the
            // first "979", when enough text follows. For example, "ISBN 9781234567897" with length
            // 13 finds index 5; 5 + 13 = 18 fits, so it returns "9781234567897". A prefix with too
            // little text after it falls through to the next check.
            val index978 = text.indexOf("978")
            if (index978 != -1 && text.length >= index978 + expectedLength) {
                return text.substring(index978, index978 + expectedLength)
            }
            val index979 = text.indexOf("979")
            if (index979 != -1 && text.length >= index979 + expectedLength) {
                return text.substring(index979, index979 + expectedLength)
            }
            return null
        }

        @JvmStatic
        fun finishBatch(status: Ref.ObjectRef<List<ScanType>>, analyzer: IsbnScanAnalyzer, frame: ImageProxy, outcome: ScanType) {
            // Appends this task's outcome; when the second of the frame's two outcomes arrives,
            // the frame is closed and the analyzer accepts new frames.
            val results = status.element + outcome
            status.element = results
            if (results.size == 2) {
                analyzer.isProcessing = false
                frame.close()
            }
        }

        @JvmStatic
        fun tallyCode(analyzer: IsbnScanAnalyzer, code: String) {
            @Suppress("UNCHECKED_CAST")
            val codes = analyzer.pendingCodes as ArrayList<String>
            // Each code counts as one vote. Once any code has three, as in A, B, A, A, that code
            // is published and all votes reset.
            codes.add(code)
            val groups = codes.groupBy { it }
            val mostCommon = groups.maxByOrNull { it.value.size }?.value ?: emptyList()
            if (mostCommon.size >= 3) {
                @Suppress("UNCHECKED_CAST")
                (analyzer.resultSubject as BehaviorSubject<String>).onNext(mostCommon.first())
                codes.clear()
            }
        }
    }

}
