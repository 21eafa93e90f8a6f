package app.reader.ui

import androidx.compose.runtime.MutableState
import com.dorbelia.core.models.ReaderSettingsV2

/** Applies the font size state to ReaderSettings. */
class FontSizeSettingUpdater(
    private val onSettingsChanged: (ReaderSettingsV2) -> Unit,
    private val settings: ReaderSettingsV2,
    private val fontSizeState: MutableState<Float>
) : () -> Unit {

    override fun invoke() {
        // toInt drops the fraction, so a slider value of 17.9 is stored as 17.
        onSettingsChanged(
            settings.copy(fontSize = fontSizeState.value.toInt())
        )
    }
}
