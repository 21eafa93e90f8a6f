package com.telnetro.readingsystem.base

import xmlmodel.LocalizableString

import android.speech.tts.TextToSpeech

/**
 * Returning true from onShouldSkipUtterance skips synthesis for that utterance.
 */
interface TelnetroTtsSynthesizerConfigurationListener {
    fun onShouldSkipUtterance(ttsUtteranceData: TtsUtteranceData): Boolean
    fun onBeforeSpeak(textToSpeech: TextToSpeech, textBeSpoken: LocalizableString, utteranceData: TtsUtteranceData)

    /** Called when the engine has finished speaking the utterance with this id. */
    fun onUtteranceEnd(utteranceId: String) {}
}
