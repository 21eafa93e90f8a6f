/*
 * Stat is a Mappable bundle of reading totals, split by format (audio, digital, paper, TTS). Its
 * companion Mapper builds one from a nested map: top-level totals, the audible, digital and paper
 * submaps, and a finished_books submap of per-format counts. A missing value, or one whose
 * conversion yields null, becomes zero, except stars, which stays null. toMap always throws, so
 * conversion runs only from map to Stat.
 */
package com.dorbelia.core.models

import app.coroutines.NotImplementedException
import app.downloads.toInt
import app.downloads.toLong

/**
 * fromMap never sets readingStreak, so a parsed Stat always carries 0 there. Only callers that
 * pass it explicitly give it another value.
 */
class Stat(
        override val id: String,
        val secondsRead: Long,
        val minutesRead: Int,
        val wordsRead: Long,
        val audioSeconds: Long,
        val digitalSeconds: Long,
        val listenAndReadSeconds: Long,
        val digitalWordsRead: Long,
        val paperSeconds: Long,
        val paperPages: Int,
        val wordsPerMinute: Int,
        val stars: Int?,
        val pagesRead: Int,
        val finishedBooks: Int,
        val readingStreak: Int = 0,
        val finishedPaperBooks: Int,
        val finishedDigitalBooks: Int,
        val finishedAudioBooks: Int,
        val ttsSeconds: Long = 0
) : Mappable {

    /**
     * Because the companion is the Mapper, callers reach fromMap through the class name.
     * StatsDayBucket reuses these key constants.
     */
    companion object : Mapper {

        /**
         * SECONDS_READ is looked up at the top level and also inside the digital and paper
         * submaps.
         */
        const val SECONDS_READ = "seconds_read"
        const val AUDIOBOOK = "audiobook"
        const val PAPER_BOOK = "paper_book"
        const val EBOOK = "ebook"
        const val FINISHED_BOOKS = "finished_books"
        const val AUDIBLE = "audible"
        const val DURATION_SECONDS = "duration_seconds"
        const val DIGITAL = "digital"
        const val LISTEN_AND_READ_SECONDS = "listen_and_read_seconds"
        const val PAPER = "paper"
        const val PAGES_READ = "pages_read"
        const val STARS = "stars"
        const val WORDS_PER_MINUTE = "words_per_minute"
        const val WORDS_READ = "words_read"
        const val OPENED_BOOKS = "opened_books"
        const val TTS_SECONDS = "tts_seconds"

        /**
         * There is no Stat-to-map conversion: any call throws NotImplementedException.
         */
        override fun toMap(obj: Mappable): Map<String, Any?> {
            throw NotImplementedException()
        }

        override fun fromMap(data: Map<String, Any?>, key: String): Stat {
            // This total comes from the top-level seconds_read and is kept as given. It is not
            // rebuilt from the per-format seconds below.
            val totalSecondsRead: Long = data[SECONDS_READ].toLong() ?: 0L
            // A submap that is absent or not a map becomes null. The safe calls below then yield
            // null, and each figure falls back to zero.
            val audible = data[AUDIBLE] as? Map<String, Any>?
            val digital = data[DIGITAL] as? Map<String, Any>?
            val paper = data[PAPER] as? Map<String, Any>?

            val finishedCountMap = data[FINISHED_BOOKS] as? Map<String, Any?> ?: emptyMap()

            // Each when has only an else branch, so the result is raw converted to Int, or 0 when
            // that gives null.
            val finishedPaperBooks =
                    when (val raw = finishedCountMap[PAPER_BOOK]) {
                        else -> raw.toInt() ?: 0
                    }
            val finishedDigitalBooks =
                    when (val raw = finishedCountMap[EBOOK]) {
                        else -> raw.toInt() ?: 0
                    }
            val finishedAudioBooks =
                    when (val raw = finishedCountMap[AUDIOBOOK]) {
                        else -> raw.toInt() ?: 0
                    }

            // Audio time is read from duration_seconds in the audible submap, not from
            // seconds_read.
            val audibleSeconds =
                    when (val raw = audible?.get(DURATION_SECONDS)) {
                        else -> raw.toLong() ?: 0L
                    }

            val digitalSeconds =
                    when (val raw = digital?.get(SECONDS_READ)) {
                        else -> raw.toLong() ?: 0L
                    }

            // Listen-and-read time also lives in the audible submap.
            val listenAndReadSeconds =
                    when (val raw = audible?.get(LISTEN_AND_READ_SECONDS)) {
                        else -> raw.toLong() ?: 0L
                    }

            val paperSeconds =
                    when (val raw = paper?.get(SECONDS_READ)) {
                        else -> raw.toLong() ?: 0L
                    }

            val digitalWordsRead =
                    when (val raw = digital?.get(WORDS_READ)) {
                        else -> raw.toLong() ?: 0L
                    }

            val paperPages =
                    when (val raw = paper?.get(PAGES_READ)) {
                        else -> raw.toInt() ?: 0
                    }

            // The finished total is the sum of the three format counts, for example 1 paper + 2
            // ebook + 0 audio = 3. No top-level total is consulted.
            val finishedBooks = finishedAudioBooks + finishedDigitalBooks + finishedPaperBooks

            val pagesRead =
                    when (val raw = data[PAGES_READ]) {
                        else -> raw.toInt() ?: 0
                    }

            // Each format is floored to whole minutes before summing. So 59 s of audio, digital
            // and paper each gives 0 minutes, not 2. Top-level seconds_read is not used here.
            val minutesRead = (audibleSeconds / 60 + digitalSeconds / 60 + paperSeconds / 60).toInt()

            // stars alone has no zero fallback and stays null when absent or unconvertible.
            val stars = data[STARS].toInt()

            val wordsPerMinute =
                    when (val raw = data[WORDS_PER_MINUTE]) {
                        else -> raw.toInt() ?: 0
                    }

            val wordsRead =
                    when (val raw = data[WORDS_READ]) {
                        else -> raw.toLong() ?: 0L
                    }

            val ttsSeconds = data[TTS_SECONDS].toLong() ?: 0L
            // Arguments are positional up to finishedBooks. readingStreak is skipped to keep its
            // default, so every later argument must be named.
            return Stat(
                    key,
                    totalSecondsRead,
                    minutesRead,
                    wordsRead,
                    audibleSeconds,
                    digitalSeconds,
                    listenAndReadSeconds,
                    digitalWordsRead,
                    paperSeconds,
                    paperPages,
                    wordsPerMinute,
                    stars,
                    pagesRead,
                    finishedBooks,
                    finishedPaperBooks = finishedPaperBooks,
                    finishedDigitalBooks = finishedDigitalBooks,
                    finishedAudioBooks = finishedAudioBooks,
                    ttsSeconds = ttsSeconds,
            )
        }
    }
}
