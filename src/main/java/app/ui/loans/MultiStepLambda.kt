package app.ui.loans

import androidx.camera.core.ImageProxy
import app.library3.IsbnScanAnalyzer as TextAnalyzer
import app.velbezo.ScanType as SearchType
import com.google.mlkit.vision.text.Text
import kotlin.jvm.internal.Ref

/**
 * One function object shared by several callbacks; [id] selects which behaviour [invoke] runs.
 */
class MultiStepLambda private constructor(
    @JvmField val id: Int,
    @JvmField val state: Any?,
    @JvmField val action: Any?,
    @JvmField val subject: Any?,
) : Function1<Any?, Any?> {

    constructor(action: Any?, subject: Any?, state: Any?, id: Int) :
        this(id, state, action, subject)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(it: Any?): Any? {
        // The id picks the branch and each branch casts the fields to its own types. Pairing a
        // constructor with the wrong id fails with ClassCastException when invoked.
        return when (id) {
            26 -> {
                val text = (it as Text).text
                val analyzer = action as TextAnalyzer
                // Text shorter than 10 characters is treated as a text search, not as a code.
                if (text.length < 10) {
                    TextAnalyzer.finishBatch(subject as Ref.ObjectRef<List<SearchType>>, analyzer, state as ImageProxy, SearchType.Text)
                } else {
                    // Keep only the digits of the recognized text.
                    val digits = text.filter { ch -> ch.isDigit() }
                    // All the digits are tried as one code first. Only then is a 13-digit code
                    // searched for, and after that a 10-digit one. A 13-digit match that fails the
                    // check does not fall back to 10 digits.
                    if (app.velbezo.isValidIsbn(digits)) {
                        TextAnalyzer.tallyCode(analyzer, digits)
                    } else {
                        val longCode = TextAnalyzer.extractIsbn(analyzer, digits, 13)
                        if (longCode != null) {
                            if (app.velbezo.isValidIsbn(longCode)) {
                                TextAnalyzer.tallyCode(analyzer, longCode)
                            }
                        } else {
                            val shortCode = TextAnalyzer.extractIsbn(analyzer, digits, 10)
                            if (shortCode != null && app.velbezo.isValidIsbn(shortCode)) {
                                TextAnalyzer.tallyCode(analyzer, shortCode)
                            }
                        }
                    }
                }
                Unit
            }
            else -> throw IllegalStateException("MultiStepLambda id $id is in MultiStepLambdaUnbuiltKinds")
        }
    }
}
