package com.dorbelia.core.models

data class StatsDayBucket(
        val audiobook: AudioStatsDayEntry = AudioStatsDayEntry(),
        val ebook: DigitalStatsDayEntry = DigitalStatsDayEntry(),
        val evmeria: PaperStatsDayEntry = PaperStatsDayEntry(),
        val finishedBooks: FinishedBooksDayEntry = FinishedBooksDayEntry(),
        val key: String = "",
) {
    /**
     * Each format is floored to whole minutes separately, so 90 s audio and 90 s ebook give 2
     * minutes, not 3.
     */
    val audioMinutes = Math.floorDiv(audiobook.durationSeconds, 60).toInt()
    val ebookMinutes = Math.floorDiv(ebook.secondsRead, 60).toInt()
    val paperMinutes = Math.floorDiv(evmeria.secondsRead, 60).toInt()
    val minutesRead = audioMinutes + ebookMinutes + paperMinutes
    /**
     * Derived from the floored minutes, so it can be below the raw seconds, for example 119 s
     * becomes 60.
     */
    val secondsRead = minutesRead.toLong() * 60
    val stars = getStars(minutesRead)

    companion object {
        // The year argument becomes the bucket's key.
        fun fromMap(data: Map<*, *>, year: String): StatsDayBucket {
            return StatsDayBucket(
                            AudioStatsDayEntry.fromMap(data[Stat.AUDIOBOOK] as? Map<*, *>),
                            DigitalStatsDayEntry.fromMap(data[Stat.EBOOK] as? Map<*, *>),
                            PaperStatsDayEntry.fromMap(data["evmeria"] as? Map<*, *>),
                            FinishedBooksDayEntry.fromMap(
                                    data[Stat.FINISHED_BOOKS] as? Map<*, *>
                            ),
                            year,
                    )
        }
    }
}
