/*
 * Commits the slider's font size as tenths. For example, a state of 1.63 becomes 16.3, which
 * rounds to fontSize 16.
 */
package app.reader.ui

import androidx.compose.runtime.MutableState
import com.dorbelia.core.models.ReaderSettingsV2
import kotlin.jvm.functions.Function0
import kotlin.math.roundToInt

class FontSizeChangeAction(
    val onChange: (ReaderSettingsV2) -> Unit,
    val settings: ReaderSettingsV2,
    val fontSizeState: MutableState<Float>
) : Function0<Unit> {
    override fun invoke() {
        onChange.invoke(settings.copy(fontSize = (fontSizeState.value * 10).roundToInt()))
    }
}
