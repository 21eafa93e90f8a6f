/*
 * Saves the chosen voice's name under a per-language key, which applyVoiceForLanguage reads back
 * later to restore it.
 */
package app.reader

import android.speech.tts.Voice
import androidx.datastore.preferences.core.stringPreferencesKey

suspend fun ReaderBookmarks.selectVoice(voice: Voice) {
    val language = voice.locale.language
    val key = stringPreferencesKey("selected_voice_$language")
    context.readerDataStore.updateData { it.toMutablePreferences().apply { set(key, voice.name); }}
}
