package com.telnetro.readingsystem.base

/** A speech synthesizer the reading system drives for read-aloud (TTS) timelines. */
interface TtsSynthesizer {
    fun init(callbacks: TtsSynthesizerCallbacks)

    fun addUtterance(speechData: TtsUtteranceData)

    fun play()

    fun pause()

    fun clearAndPause()

    fun setMuted(isMuted: Boolean)

    fun setPlaybackRate(rate: Double)

    fun setVolume(volume: Double)

    fun destroy()
}
