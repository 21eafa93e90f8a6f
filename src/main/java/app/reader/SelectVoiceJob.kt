package app.reader

import android.speech.tts.Voice

suspend fun ReaderBookmarks.selectVoice(voice: Voice) {
    val language = voice.locale.language
    // One saved voice per language. applyVoiceForLanguage reads this key.
    val key = "selected_voice_$language".toNotNullStringKey()
    context.readerStore.updateData { it.toMutablePreferences().apply { set(key, voice.name); }}
}
