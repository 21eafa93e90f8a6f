/*
 * Extension properties that build a new listening-stats tracker or wrapped stream on each read.
 */
package app.audio

val AudioSession.statLoop
    get() = ListeningStatsTracker(
        loan,
        statsRepository::sendAudiobookStat,
        playerStateFlow,
        null,
        Kc.K_2(stopGuard, 1),
    )

val AudioSession.wrappedStream
    get() = Xb.w_2(stream, 0)
