/*
 * Provides one shared function object that accepts a TextToSpeech and a LocalizableString and does
 * nothing.
 */
package app.reader2

import android.speech.tts.TextToSpeech
import xmlmodel.LocalizableString

internal object TtsNoOpCallback : (TextToSpeech, LocalizableString) -> Unit {
  override fun invoke(textToSpeech: TextToSpeech, localizableString: LocalizableString) {}
}
