package app.reader.ui

import androidx.compose.runtime.MutableState
import app.reader.ReaderBookmarks
import com.dorbelia.core.models.ReaderSettingsV2

/** Stores the speech rate in the settings and sets it on the speech engine. */
class SpeechRateUpdater(
    private val speechRateState: MutableState<Float>,
    private val settings: ReaderSettingsV2,
    private val speechEngineHolder: ReaderBookmarks,
    private val onSettingsChanged: (ReaderSettingsV2) -> Unit
) : () -> Unit {

    override fun invoke() {

        onSettingsChanged(
            settings.copy(ttsSpeed = speechRateState.value)
        )

        // Reads the state again after the settings callback. The same rate is used for both the
        // engine and the holder.
        val rate = speechRateState.value

        // The engine gets the rate before the holder's observable state is updated.
        speechEngineHolder.tts.setSpeechRate(rate)

        speechEngineHolder.speechRate.value = rate
    }
}
