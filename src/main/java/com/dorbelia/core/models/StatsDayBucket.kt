/*
 * Models one day's per-format entries, derives whole minutes and stars from them, and turns
 * buckets into Stat values. fromMap reads the day's submaps by key, and the stat extension
 * converts a bucket into a Stat. accumulateStats sums those Stats over many days, averaging words
 * per minute only over days with a positive rate.
 */
package com.dorbelia.core.models

import kotlin.math.roundToInt

/**
 * fromMap puts its year argument into key, which later becomes the Stat id.
 */
data class StatsDayBucket(
        val audiobook: AudioStatsDayEntry = AudioStatsDayEntry(),
        val ebook: DigitalStatsDayEntry = DigitalStatsDayEntry(),
        val evmeria: PaperStatsDayEntry = PaperStatsDayEntry(),
        val finishedBooks: FinishedBooksDayEntry = FinishedBooksDayEntry(),
        val key: String = "",
) {
    /**
     * Each format is floored separately and computed once at construction. For example, 150 s of
     * audio gives 2 minutes.
     */
    val audioMinutes = Math.floorDiv(audiobook.durationSeconds, 60).toInt()
    val ebookMinutes = Math.floorDiv(ebook.secondsRead, 60).toInt()
    val paperMinutes = Math.floorDiv(evmeria.secondsRead, 60).toInt()
    val minutesRead = audioMinutes + ebookMinutes + paperMinutes
    /**
     * Seconds are rebuilt from whole minutes, so 150 s of reading is reported as 120.
     */
    val secondsRead = minutesRead.toLong() * 60
    val stars = getStars(minutesRead)

    companion object {
        fun fromMap(data: Map<*, *>, year: String): StatsDayBucket {
            // The paper entry is read from the literal key "evmeria", not from Stat.PAPER.
            return StatsDayBucket(
                            AudioStatsDayEntry.fromMap(data[Stat.AUDIOBOOK] as? Map<String, Any?>),
                            DigitalStatsDayEntry.fromMap(data[Stat.EBOOK] as? Map<String, Any?>),
                            PaperStatsDayEntry.fromMap(data["evmeria"] as? Map<String, Any?>),
                            FinishedBooksDayEntry.fromMap(
                                    data[Stat.FINISHED_BOOKS] as? Map<String, Any?>
                            ),
                            year,
                    )
        }
    }
}

/**
 * Converts every bucket through stat and sums each field. Stars add up across days, so days with 3
 * and 1 stars give 4. readingStreak sums to 0, because stat always sets 0. An empty map gives all
 * zeros.
 */
fun accumulateStats(
    data: Map<String, StatsDayBucket>,
    id: String = "accumulated",
): Stat {
    // Zero rates are left out so that days without ebook reading don't pull the average down. For
    // example, 200, 0 and 250 average to 225.
    val wpm = data.map { it.value.stat.wordsPerMinute }
        .filter { it > 0 }

    return Stat(
        id = id,
        secondsRead = data.entries.sumOf { it.value.stat.secondsRead },
        minutesRead = data.entries.sumOf { it.value.stat.minutesRead },
        wordsRead = data.entries.sumOf { it.value.stat.wordsRead },
        audioSeconds = data.entries.sumOf { it.value.stat.audioSeconds },
        digitalSeconds = data.entries.sumOf { it.value.stat.digitalSeconds },
        listenAndReadSeconds = data.entries.sumOf { it.value.stat.listenAndReadSeconds },
        digitalWordsRead = data.entries.sumOf { it.value.stat.digitalWordsRead },
        paperSeconds = data.entries.sumOf { it.value.stat.paperSeconds },
        paperPages = data.entries.sumOf { it.value.stat.paperPages },
        wordsPerMinute = if (wpm.isNotEmpty()) wpm.average().roundToInt() else 0,
        stars = data.entries.sumOf { it.value.stat.stars ?: 0 },
        pagesRead = data.entries.sumOf { it.value.stat.pagesRead },
        finishedBooks = data.entries.sumOf { it.value.stat.finishedBooks },
        readingStreak = data.entries.sumOf { it.value.stat.readingStreak },
        finishedPaperBooks = data.entries.sumOf { it.value.stat.finishedPaperBooks },
        finishedDigitalBooks = data.entries.sumOf { it.value.stat.finishedDigitalBooks },
        finishedAudioBooks = data.entries.sumOf { it.value.stat.finishedAudioBooks },
        ttsSeconds = data.entries.sumOf { it.value.stat.ttsSeconds },
    )
}

/**
 * Rebuilt on each access. Words per minute divides by floored ebook minutes and truncates: 1000
 * words over 150 s is 1000 / 2 = 500. Under a full minute it gives 0.
 */
val StatsDayBucket.stat: Stat
    get() = Stat(
        id = key,
        secondsRead = secondsRead,
        minutesRead = minutesRead,
        wordsRead = ebook.wordsRead.toLong(),
        audioSeconds = audiobook.durationSeconds.toLong(),
        digitalSeconds = ebook.secondsRead.toLong(),
        listenAndReadSeconds = audiobook.listenAndReadSeconds.toLong(),
        digitalWordsRead = (ebook.wordsRead).toLong(),
        paperSeconds = (evmeria.secondsRead).toLong(),
        paperPages = evmeria.pagesRead,
        wordsPerMinute = if (ebookMinutes > 0) {
            (ebook.wordsRead.toFloat() / ebookMinutes).toInt()
        } else 0,
        stars = getStars(minutesRead),
        pagesRead = evmeria.pagesRead,
        finishedBooks = finishedBooks.run {
            // Total finished books is the sum of the three format counts.
            ebook + evmeRia + audiobook
        },
        readingStreak = 0,
        finishedPaperBooks = finishedBooks.evmeRia,
        finishedDigitalBooks = finishedBooks.ebook,
        finishedAudioBooks = finishedBooks.audiobook,
        ttsSeconds = ebook.ttsSeconds.toLong(),
    )

/**
 * Steps at 20, 30 and 40 minutes: 19 gives 0, 25 gives 1, 35 gives 2, and 40 or more gives 3.
 */
fun getStars(minutesRead: Int): Int {
    return when {
        minutesRead >= 40 -> 3
        minutesRead >= 30 -> 2
        minutesRead >= 20 -> 1
        else -> 0
    }
}
