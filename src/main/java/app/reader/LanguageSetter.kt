/*
 * Sets the text-to-speech language from a language code, deferring the work until the engine is
 * ready. Once it is ready, a saved voice for the language is applied where one exists, and
 * otherwise the engine's language is set to the locale.
 */
package app.reader

import com.google.firebase.crashlytics.FirebaseCrashlytics

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Locale
import logging.DebugLog
import app.downloads.logError

suspend fun setLanguage(readerBookmarks: ReaderBookmarks, languageCode: String) {
    // Until the engine is ready, retry once a second on the main thread while the caller's job is active. This call returns at once.
    if(!readerBookmarks.ready) {
        CoroutineScope(currentCoroutineContext()).launch(Dispatchers.Main) {
            while (!readerBookmarks.ready) delay(1000)
            // The relaunched call finds ready true and takes the path below.
            setLanguage(readerBookmarks, languageCode)
        }
        return
    }

    try {
        // Three-letter codes are mapped to their short form through IsoLanguageCodes. Any other
        // length, such as "en", is used unchanged.
        val code = if (languageCode.length == 3)
            IsoLanguageCodes.languages.find { it.medium == languageCode }?.short
        else languageCode

        // If a three-letter code has no match, the locale and voice stay as they were.
        if(code == null) {
            Log.e(readerBookmarks.logTag, "no short code found for $languageCode")
        }

        code?.let {
            readerBookmarks.locale = Locale(it)
            // This returns null when no voice name is saved or the saved name is not among the
            // available voices. Only then is the bare locale set on the engine.
            readerBookmarks.applyVoiceForLanguage(readerBookmarks.locale.language)?.let {
            } ?: run {
                readerBookmarks.tts.language = readerBookmarks.locale
            }
        }
    } catch (e: Throwable) {
        // Errors are logged and not rethrown.
        logError(readerBookmarks.logTag, "setLanguage error $e")
    }
}
