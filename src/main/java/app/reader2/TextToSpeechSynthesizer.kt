package app.reader2

import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import com.telnetro.readingsystem.base.TelnetroTtsSynthesizerConfigurationListener
import com.telnetro.readingsystem.base.TtsSynthesizer
import com.telnetro.readingsystem.base.TtsSynthesizerCallbacks
import com.telnetro.readingsystem.base.TtsUtteranceData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import xmlmodel.LocalizableString
import java.util.LinkedList
import java.util.Locale
import java.util.Queue
import kotlin.coroutines.CoroutineContext

/**
 * Bridges the reading system's TTS requests to Android TextToSpeech. Utterances longer than the
 * engine's input limit are queued as sections and spoken one at a time, each starting when the
 * previous one's onDone arrives.
 */
abstract class TextToSpeechSynthesizer(
    private val textToSpeech: TextToSpeech
) :
    UtteranceProgressListener(), TtsSynthesizer, CoroutineScope {

    companion object {
        /**
         * A delimiter to use, which should be the delimiter used when combining multiple values
         * into the utteranceId, so that we can later extract the utterance details.
         *
         * Must not be a digit.
         */
        private const val uniqueUtteranceIdDelimiter = "-"

        /**
         * We append an incrementing value to the utteranceId to get a unique id even if the
         * same value passed to textToSpeech.speak(..)
         */
        private var uniqueUtteranceIdIncrement = 0
    }

    /**
     * If this queue is non-empty, it indicates that ongoing speech is not finished yet.
     */
    internal val utteranceQueue: Queue<TtsUtteranceSectionData> = LinkedList<TtsUtteranceSectionData>()

    lateinit var callbacks: TtsSynthesizerCallbacks

    private var configurationListener: TelnetroTtsSynthesizerConfigurationListener? = null

    /**
     * The maximum number of characters, which the speech synthesizer will synthesize at a time. Utterances that exceed
     * this limit are split into multiple sections.
     */
    internal val maxSpeechInputLength = TextToSpeech.getMaxSpeechInputLength()

    /**
     * The charOffset index where the currently playing utterance should be synthesized from.
     * This is used to start synthesizing from an initial charOffset index when splitting an offset
     * utterance due to reaching [maxSpeechInputLength].
     */
    internal var currentOffset = 0

    /**
     * If true, TTS is currently playing, starting and finishing the speaking of new sections.
     *
     * If false, TTS will finish its current section, but not play the next.
     */
    internal var playing: Boolean = false

    private var activeUtteranceId: String? = null

    /**
     * This lambda is run just before a text is spoken through android.speech.tts.TextToSpeech.speak()
     */
    var onBeforeSpeakInternal: (TextToSpeech, LocalizableString?) -> Unit = { _, _ -> }

    private var muted = false

    private var currentVolume = 1.0

    override fun addUtterance(speechData: TtsUtteranceData) {
        val wasEmpty = utteranceQueue.isEmpty()

        val shouldSkip =
            configurationListener?.onShouldSkipUtterance(speechData) == true

        val textValue = speechData.text.value

        // Empty text still gets one section so that onDone fires and the queue advances.
        val utteranceSections = if (textValue.isEmpty()) {
            listOf(
                TtsUtteranceSectionData(
                    0,
                    speechData.charOffset,
                    speechData.text,
                    shouldSkip,
                    speechData
                )
            )
        } else {
            mutableListOf<TtsUtteranceSectionData>()
                .apply {
                // Example: with a limit of 4000 and charOffset 9500, sections 0 and 1 are skipped
                // entirely (firstSectionIndex 2), and speaking starts at offset 1500 inside
                // section 2.
                val firstSectionIndex = speechData.charOffset / maxSpeechInputLength
                var utteranceSectionIndex = firstSectionIndex

                // Only the first produced section keeps this remainder as its offset; later
                // sections start at 0.
                val utteranceSectionOffset = speechData.charOffset % maxSpeechInputLength
                var sectionsRemainingValue =
                    textValue.drop(firstSectionIndex * maxSpeechInputLength)

                while (sectionsRemainingValue.length > maxSpeechInputLength) {
                    val utteranceOffset = if (utteranceSectionIndex == firstSectionIndex) {
                        // Begin splitting utterance, passed with offset at the correct index
                        utteranceSectionOffset
                    } else {
                        0
                    }
                    add(
                        TtsUtteranceSectionData(
                            utteranceSectionIndex,
                            utteranceOffset,
                            speechData.text.withValue(
                                sectionsRemainingValue.take(maxSpeechInputLength)
                            ),
                            shouldSkip,
                            speechData
                        )
                    )
                    utteranceSectionIndex++
                    sectionsRemainingValue =
                        sectionsRemainingValue.substring(maxSpeechInputLength)
                }

                if (sectionsRemainingValue.isNotEmpty()) {
                    val utteranceOffset =
                        if (utteranceSectionIndex == firstSectionIndex) utteranceSectionOffset else 0
                    add(
                        TtsUtteranceSectionData(
                            utteranceSectionIndex,
                            utteranceOffset,
                            speechData.text.withValue(sectionsRemainingValue),
                            shouldSkip,
                            speechData
                        )
                    )
                }
            }
        }

        utteranceSections.forEach { utteranceQueue.offer(it) }

        // Only an empty queue starts speaking; otherwise the new sections wait for the current
        // utterance's onDone.
        if (playing && wasEmpty && utteranceQueue.size > 0) {
            speakNext()
        }
    }

    internal fun speakNext() {
        val utteranceSection = utteranceQueue.peek() ?: return
        if (!playing) {
            return
        }

        val originUtteranceData = utteranceSection.originTtsUtteranceData
        // Sections of the same origin utterance may proceed while its id is still active; a
        // different origin must wait until onDone, onStop or clearAndPause resets the id.
        if (activeUtteranceId != null && getOriginalActiveUtteranceId()!! != originUtteranceData.id) {
            // The active utterance id belongs to another utterance, which has not completed yet.
            return
        }

        val text = utteranceSection.text
        val locale = text.lang?.let { Locale.forLanguageTag(it) } ?: Locale.getDefault()
        textToSpeech.setLanguage(locale)
        // A fresh suffix per speak call lets onDone from an interrupted earlier call be told apart
        // and ignored.
        assignUtteranceId(originUtteranceData.id.toString())
        val currentUtteranceId = activeUtteranceId!!
        val utteranceText = text.value.let { utteranceTextValue ->
            val startIndex = currentOffset + utteranceSection.charOffset
            // Offset past the end yields empty text, which is completed immediately below instead
            // of being spoken.
            if (startIndex > utteranceTextValue.length) {
                // Use an empty string so the utterance completes without being spoken
                ""
            } else if (startIndex >= 0) {
                utteranceTextValue.removeRange(0 until startIndex)
            } else {
                utteranceTextValue
            }
        }
        if (utteranceText.isEmpty() || utteranceSection.shouldSkip) {
            // Nothing to speak, complete the utterance right away
            onDone(currentUtteranceId)
        } else {
            val synthesizeText = LocalizableString(
                dir = text.dir,
                lang = text.lang,
                value = utteranceText
            )
            configurationListener?.onBeforeSpeak(
                textToSpeech,
                synthesizeText,
                originUtteranceData
            )
            onBeforeSpeakInternal(textToSpeech, synthesizeText)

            val callProperties = Bundle().apply {
                // A muted state sends volume 0 instead of stopping, so progress callbacks and
                // queue advancement continue.
                putFloat("volume", if (muted) 0F else currentVolume.toFloat())
            }

            textToSpeech.speak(
                utteranceText,
                TextToSpeech.QUEUE_FLUSH,
                callProperties,
                currentUtteranceId
            )
        }
    }

    internal fun assignUtteranceId(utteranceId: String?) {
        // Example: id "12" becomes "12-0", then "12-1" on the next call; the counter is shared
        // across all instances.
        activeUtteranceId = if (utteranceId != null) {
            "$utteranceId$uniqueUtteranceIdDelimiter${uniqueUtteranceIdIncrement++}"
        } else {
            null
        }
    }

    /**
     * The utterance id that was passed to [assignUtteranceId], without the unique suffix.
     */
    internal fun getOriginalActiveUtteranceId(): Int? =
        activeUtteranceId?.substringBefore(uniqueUtteranceIdDelimiter)?.toInt()

    /** [getOriginalActiveUtteranceId] as a property, the form the utterance jobs read. */
    @get:JvmName("originalActiveUtteranceIdProperty")
    internal val originalActiveUtteranceId: Int?
        get() = getOriginalActiveUtteranceId()

    internal fun isActiveUtteranceId(utteranceId: String?): Boolean =
        utteranceId != null && utteranceId == activeUtteranceId

    /**
     * Resetting the id and offset together lets the next addUtterance start cleanly from a new
     * origin.
     */
    override fun clearAndPause() {
        playing = false
        activeUtteranceId = null
        textToSpeech.stop()
        utteranceQueue.clear()
        currentOffset = 0
    }


    /**
     * Stops speech before shutdown so that no further progress callbacks rely on an engine that is
     * shutting down.
     */
    override fun destroy() {
        pause()

        textToSpeech.shutdown()
    }

    /**
     * Must run before any speak call; callbacks is lateinit and is used from every progress
     * handler.
     */
    override fun init(callbacks: TtsSynthesizerCallbacks) {
        textToSpeech.setOnUtteranceProgressListener(this)
        this.callbacks = callbacks
    }

    private fun onErrorOccurred(utteranceId: String?, errorCode: Int? = null) {
        // The engine reports progress off the main thread; all state changes are moved to
        // Dispatchers.Main.
        launch {
            clearAndPause()

            callbacks.onError(errorCode)
        }
    }

    override fun onError(utteranceId: String?) = onErrorOccurred(utteranceId)

    override fun onError(utteranceId: String?, errorCode: Int) {
        launch {
            clearAndPause()

            callbacks.onError(errorCode)
        }
    }

    override fun onStart(utteranceId: String?) {
        launch {
        }
    }

    override fun onDone(utteranceId: String?) {
        launch {
            // A stale id from a flushed utterance must not pop the queue, or a section of the
            // current one would be lost.
            if (utteranceId == null || !isActiveUtteranceId(utteranceId)) {
                // utteranceId does not match ongoing utterance's id, onDone that comes for
                // interrupted utterance can arrive with delay. Ignore
                return@launch
            }

            configurationListener?.onUtteranceEnd(utteranceId)

            // When paused, the section stays queued so that play() speaks it again.
            if (playing) {
                currentOffset = 0
                utteranceQueue.poll()
                activeUtteranceId = null
                if (utteranceQueue.isEmpty()) {
                    callbacks.onEndOfUtteranceQueue()
                }
                speakNext()
            }
        }
    }

    override fun onStop(utteranceId: String?, interrupted: Boolean) {
        launch {
            if (isActiveUtteranceId(utteranceId)) {
                activeUtteranceId = null
            }
        }
    }

    override fun onRangeStart(utteranceId: String?, start: Int, end: Int, frame: Int) {
        super.onRangeStart(utteranceId, start, end, frame)
        launch {
            if (isActiveUtteranceId(utteranceId)) {
                callbacks.onWordBegin(
                    WordResult(
                        position = start + currentOffset,
                        length = end - start
                    )
                )
            }
        }
    }

    override fun pause() {
        // Stop is issued before clearing the flag; onStop then clears the active id so that play
        // can restart the same section.
        textToSpeech.stop()
        playing = false
    }

    override fun play() {
        playing = true
        speakNext()
    }

    internal fun setTelnetroTtsSynthesizerConfigurationListenerInternal(listener: TelnetroTtsSynthesizerConfigurationListener?) {
        configurationListener = listener
    }

    override fun setMuted(isMuted: Boolean) {
        muted = isMuted
    }

    override fun setPlaybackRate(rate: Double) {
        textToSpeech.setSpeechRate(rate.toFloat())
    }

    override fun setVolume(volume: Double) {
        currentVolume = volume
    }

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main
}
