package app.reader

import android.speech.tts.Voice
import androidx.datastore.preferences.core.Preferences

/**
 * Single responsibility: store the chosen TTS voice name in the preferences.
 */
class TtsVoiceSync(
    val key: Preferences.Key<String>,
    val voice: Voice
) {
    suspend fun sync(preferences: Preferences): Preferences {
        // The input preferences stay unchanged; the voice name goes into the returned copy,
        // replacing any earlier value.
        val updated = preferences.toMutablePreferences()
        updated[key] = voice.name
        return updated
    }
}
