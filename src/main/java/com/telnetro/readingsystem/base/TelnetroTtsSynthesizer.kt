package com.telnetro.readingsystem.base

import android.speech.tts.TextToSpeech

import app.reader2.TextToSpeechSynthesizer

/**
 * Class responsible for handling TTS synthesis.
 */
class TelnetroTtsSynthesizer(textToSpeech: TextToSpeech) :
    TextToSpeechSynthesizer(textToSpeech) {

    /**
     * The listener will be called before a TTS synthesis is issued to the synthesizer, can be used to skip TTS
     * synthesis for a certain range inside the text-to-speech timeline.
     */
    fun setTelnetroTtsSynthesizerConfigurationListener(
        listener: TelnetroTtsSynthesizerConfigurationListener?
    ) {
        // The parameter is nullable, so null can be passed here.
        setTelnetroTtsSynthesizerConfigurationListenerInternal(listener)
    }

    /**
     * The listener will be called just before the text is being spoken and will give you access to the [TextToSpeech]
     * object such that you can configure it for example pitch or speech rate before speaking.
     */
    var onBeforeSpeak
        get() = onBeforeSpeakInternal
        set(value) { onBeforeSpeakInternal = value }
}
