/*
 * Bundles four callbacks into one Function1, and id picks the branch that invoke runs: 16 starts
 * processing an authorization result, 17 rewrites the Language filter entry, 18 applies a genre
 * shelf's codes to the current filter type, and 26 checks text recognized in a camera frame for
 * ISBN candidates. The fields state, action and subject hold each branch's captured values, and
 * their runtime types must match what that id casts them to, or invoke throws ClassCastException.
 * Any other id throws IllegalStateException.
 */
package app.ui.loans

import android.content.Context
import androidx.camera.core.ImageProxy
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.ui.filters.updateFilterCodes
import app.profile.ProfileViewModel
import app.ui.results.ResultProcessTask
import com.dorbelia.core.models.FilterType
import com.dorbelia.core.models.GenreShelf
import app.library3.IsbnScanAnalyzer
import app.velbezo.ScanType
import com.google.mlkit.vision.text.Text
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.openid.appauth.AuthorizationResponse

/**
 * One function object shared by several callbacks; [id] selects which behaviour [invoke] runs.
 */
class MultiStepLambda private constructor(
    @JvmField val id: Int,
    @JvmField val state: Any?,
    @JvmField val action: Any?,
    @JvmField val subject: Any?,
) : Function1<Any?, Any?> {

    /**
     * Reorders its arguments into the primary constructor, and requires state to be a
     * MutableState.
     */
    constructor(action: Any?, state: MutableState<*>, subject: Any?, id: Int) :
        this(id, state, action, subject)

    /**
     * Same reordering as above, but state may be of any type.
     */
    constructor(action: Any?, subject: Any?, state: Any?, id: Int) :
        this(id, state, action, subject)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(it: Any?): Any? {
        return when (id) {
            16 -> {
                // A null response launches nothing, and the branch still returns Unit.
                val result = it as AuthorizationResponse?
                if (result != null) {
                    val viewModel = subject as ProfileViewModel
                    val context = state as Context
                    (action as CoroutineScope).launch { ResultProcessTask(viewModel, result, context).run() }
                }
                Unit
            }
            17 -> {
                // Looks up the codes in the map held by subject, using the String in action as the
                // key, and falls back to an empty list when the key is missing.
                val codes = ((subject as State<Any?>).value as Map<*, *>)[action as String] as List<Any?>?
                    ?: emptyList()
                val filters = state as MutableState<Map<FilterType, List<Any?>>>
                val type = FilterType.Language
                val selected = filters.value[type]
                // When no Language entry exists yet, the entry is set to an empty list rather than
                // to codes.
                val updated = if (selected != null) {
                    if (selected.containsAll(codes)) lc.n.T0(selected, codes) else lc.n.W0(codes, selected)
                } else {
                    emptyList()
                }
                // Assigns a new map that replaces only the Language entry, so observers of the
                // state see the change.
                filters.value = filters.value + Pair(type, updated)
                Unit
            }
            18 -> {
                // Reads the filter type when the callback runs, not when it is built.
                val type = (state as MutableState<FilterType>).value
                val themaCodes = (action as GenreShelf).themaCodes
                updateFilterCodes(subject as MutableState<Map<FilterType, List<String>>>, type, themaCodes)
                Unit
            }
            26 -> {
                val text = (it as Text).text
                val analyzer = action as IsbnScanAnalyzer
                // Text shorter than 10 characters, such as "978", ends the batch for this frame
                // with ScanType.Text.
                if (text.length < 10) {
                    IsbnScanAnalyzer.finishBatch(subject as Ref.ObjectRef<List<ScanType>>, analyzer, state as ImageProxy, ScanType.Text)
                } else {
                    // Keep only the digits of the recognized text.
                    val digits = text.filter { ch -> ch.isDigit() }
                    // Tries the whole digit string first, then a 13-digit extraction, and only
                    // when that returns null a 10-digit one.
                    if (app.velbezo.isValidIsbn(digits)) {
                        IsbnScanAnalyzer.tallyCode(analyzer, digits)
                    } else {
                        val longCode = IsbnScanAnalyzer.extractIsbn(analyzer, digits, 13)
                        // A 13-digit candidate that fails validation is dropped, and the 10-digit
                        // extraction is not tried.
                        if (longCode != null) {
                            if (app.velbezo.isValidIsbn(longCode)) {
                                IsbnScanAnalyzer.tallyCode(analyzer, longCode)
                            }
                        } else {
                            val shortCode = IsbnScanAnalyzer.extractIsbn(analyzer, digits, 10)
                            if (shortCode != null && app.velbezo.isValidIsbn(shortCode)) {
                                IsbnScanAnalyzer.tallyCode(analyzer, shortCode)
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
