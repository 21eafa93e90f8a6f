/*
 * Routes one incoming value into a MutableState, with switchKey choosing how the value is cast,
 * checked or transformed first. Most selectors write the state and return Unit; selector 0 instead
 * reads the state as a suggestion list and returns text, and 14 and 15 treat the state's value as
 * a Float callback. A value of the wrong type for its selector throws ClassCastException, and
 * unlisted selectors fall to the plain String write.
 */
package app.main

import android.text.TextUtils
import app.reader.ui.TabType
import com.dorbelia.core.models.AutoCompleteOrganization
import com.dorbelia.core.models.Avatar
import com.dorbelia.core.models.SearchSuggestionsRes
import kotlin.math.abs
import kotlin.math.roundToInt
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates

/** Writes the value it gets into [currentState]; [switchKey] picks how the value is read first. */
class StateUpdaterLambda(
    val switchKey: Int,
    val currentState: MutableState<Any?>,
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (switchKey) {
            0 -> {
                val sel = value as AutoCompleteOrganization
                val data = currentState.value as SearchSuggestionsRes<*>
                val suggestions = data.suggestions
                // For a selection not in the list, indexOf gives -1, getOrNull yields null and ""
                // is returned; the state is only read.
                return (suggestions.getOrNull(suggestions.indexOf(sel)) as AutoCompleteOrganization?)?.text ?: ""
            }
            1 -> {
                val selected = value as AutoCompleteOrganization
                currentState.value = selected.id
                return Unit
            }
            2, 3 -> {
                currentState.value = value
                return Unit
            }
            4, 19 -> {
                currentState.value = value as Boolean
                return Unit
            }
            5, 6, 7, 8, 9, 10, 20, 27, 28 -> {
                currentState.value = value as String
                return Unit
            }
            11 -> {
                val raw = value as String
                val parsed = raw.toIntOrNull()
                if (parsed != null) {
                    // Non-numeric text leaves the state unchanged; numbers are clamped, e.g. "0"
                    // gives 1 and "25000" gives 20000.
                    currentState.value = parsed.coerceIn(1, 20000)
                }
                return Unit
            }
            12 -> {
                val raw = value as String
                // Only all-digit text is taken; values above 20000 are capped, e.g. "30000" is
                // stored as "20000", and digit strings too long for Int parse to null and store
                // "".
                if (TextUtils.isDigitsOnly(raw)) {
                    val n = raw.toIntOrNull()
                    val capped = if (n != null) (if (n <= 20000) n else 20000) else null
                    currentState.value = capped?.toString() ?: ""
                }
                return Unit
            }
            13 -> {
                val text = value as String
                currentState.value = text.trim()
                return Unit
            }
            14 -> {
                val float = (value as Number).toFloat()
                val callback = currentState.value as Function1<Float, Any?>
                callback.invoke(float)
                return Unit
            }
            15 -> {
                val slider = (value as Number).toFloat()
                val callback = currentState.value as Function1<Float, Any?>
                // Unlike 14, the callback's result is returned and must be a Float.
                return callback.invoke(slider) as Float
            }
            16 -> {
                currentState.value = value as Avatar
                return Unit
            }
            17 -> {
                val s = value as String
                currentState.value =
                    if (s.length > 500) s.substring(IntRange(0, 499)) else s
                return Unit
            }
            18 -> {
                val coordinates = value as LayoutCoordinates
                // Stores the layout's origin in root coordinates.
                val position = coordinates.localToRoot(Offset.Zero)
                currentState.value = position
                return Unit
            }
            21 -> {
                // The Boolean is only cast; any value selects the Book tab.
                value as Boolean
                currentState.value = TabType.Book
                return Unit
            }
            22 -> {
                // Likewise, any Boolean selects the Bookmarks tab.
                value as Boolean
                currentState.value = TabType.Bookmarks
                return Unit
            }
            23 -> {
                currentState.value = (value as Number).toFloat()
                return Unit
            }
            24 -> {
                val f = (value as Number).toFloat()
                currentState.value = f
                return Unit
            }
            25, 26 -> {
                // Snaps the value to the closest of the steps 0.5, 0.6, ... 2.0
                val float = (value as Number).toFloat()
                val base = 0.5f
                // 0..15 gives 16 options; formatting and keeping three characters cuts any extra
                // digits from the float sum before it is parsed back.
                val options = (0..15.0f.roundToInt())
                    .map { (String.format("%s", (it * 0.1f) + base)).substring(0, 3).toFloat() }
                var closest = 1.0f
                var minDiff = 2.0f
                options.forEach { opt ->
                    val diff = abs(float - opt)
                    // Strict < keeps the earlier option on a tie; e.g. 1.23 ends as 1.2 and 3.0 as
                    // 2.0.
                    if (diff < minDiff) {
                        minDiff = diff
                        closest = opt
                    }
                }
                currentState.value = closest
                return Unit
            }
            else -> {
                currentState.value = value as String
                return Unit
            }
        }
    }
}
