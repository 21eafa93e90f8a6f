package app.reader

import com.google.firebase.crashlytics.FirebaseCrashlytics

import android.content.Context
import android.speech.tts.TextToSpeech
import android.speech.tts.Voice
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import java.util.Locale
import logging.DebugLog
import app.util2.AppHelpers
import androidx.datastore.preferences.core.stringPreferencesKey

class ReaderBookmarks(
    val context: Context,
    val listener: (String) -> Unit
)
{
    val logTag: String = javaClass.simpleName
    /**
     * Set only by a successful engine init. On failure awaitReady never returns.
     */
    var ready = false
    val tts: TextToSpeech = TextToSpeech(
        context,
    ) { status -> onInit(status) }
    var locale = AppHelpers.getPrimaryLocale(context.resources)
    var voices = listOf<Any>()
    /**
     * neverEqualPolicy notifies observers even when the same rate is assigned.
     */
    val speechRate = mutableStateOf(1f, neverEqualPolicy())
    private var selectedVoice: Voice? = null

    /** The languages the open EPUB declares, set when a publication has loaded. */
    var epubLanguages: List<String> = emptyList()

    /**
     * Sets the speech language to [languageCode], one of ReaderViewState.languages (language codes
     * held as List<Any>); see the top-level setLanguage in LanguageSetter.kt.
     */
    suspend fun setLanguage(languageCode: Any) = app.reader.setLanguage(this, languageCode.toString())

    /** The voice last applied for a language, null until one is chosen. */
    val voice: Voice? get() = selectedVoice

    /** The speech rate as the TTS player reads it. */
    val speed get() = speechRate

    /** True once the engine reported a successful init (the settings screen reads it as a state key). */
    val isInitialized: Boolean get() = ready

    /** Read aloud is offered once the engine is ready. */
    val isEnabled: Boolean get() = ready

    /** The text-to-speech engine this holder set up. */
    val textToSpeech: TextToSpeech get() = tts

    /** The engine's voices, empty until it is ready. */
    val availableVoices: Set<Voice> get() = availableVoices()

    fun availableVoices(): Set<Voice> {
        return try {
            // Empty until the engine is ready, and on any engine exception.
            if(!ready) setOf()
            else if (tts.voices != null) tts.voices!! else setOf()
        } catch (e: Throwable) {
            setOf()
        }
    }

    private fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            ready = true

            tts.language = locale

            tts.setSpeechRate(1.0f)

            tts.setPitch(1.0f)
        } else {
            DebugLog.log(logTag, "", "failed to initialize tts engine", FirebaseCrashlytics.getInstance())
        }
    }
    fun matchesLocale(primaryLocale: Locale, voice: Voice): Boolean {
        if (primaryLocale.language == voice.locale.language) return true
        // True for the same language or the same non-empty country, so en-US and es-US match.
        if (primaryLocale.country.isEmpty() && voice.locale.country.isEmpty()) return false
        return primaryLocale.country == voice.locale.country
    }
    suspend fun applyVoiceForLanguage(language: String): Voice? {
        val languageKey = stringPreferencesKey("selected_voice_$language")
        // Null when no voice is saved for the language or it is not among the available voices.
        return context.readerDataStore.data.map { preferences -> preferences[languageKey] }
            .first()
            ?.let { selectedOne ->
                availableVoices().find {
                    it.name == selectedOne
                }?.also {
                    tts.voice = it
                    selectedVoice = it
                }
            }
    }
    /** Waits until the engine has initialized (see [awaitReady]). */
    suspend fun initialize() = awaitReady()

    suspend fun awaitReady() {
        if(ready) return
        delay(1000)
        awaitReady()
    }
}
