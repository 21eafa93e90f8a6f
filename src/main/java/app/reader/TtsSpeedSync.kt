/*
 * Waits for the TTS helper to be ready, then applies the saved ttsSpeed to the engine and mirrors
 * it in speechRate. If no settings are loaded, nothing changes.
 */
package app.reader

import reader.ReaderViewModel

import com.dorbelia.core.models.ReaderSettingsV2

/**
 * Single responsibility: sync TTS engine speech rate from reader settings.
 */
class TtsSpeedSync(
    val viewModel: ReaderViewModel
) {
    suspend fun sync() {
        val tts = viewModel.ttsUtil
        tts.awaitReady()
        val settings: ReaderSettingsV2? = viewModel.readerSettings.value
        settings?.let {
            val speed = it.ttsSpeed
            val tts = viewModel.ttsUtil
            tts.tts.setSpeechRate(speed)
            tts.speechRate.value = speed
        }
    }
}
