package app.reader

import reader.ReaderViewModel

import java.util.Objects
import java.util.concurrent.TimeUnit

/**
 * The parts of readerSetupCoroutine that the built code cannot run, moved out of it in their order
 * (the settings wait before the settings subscription, the book subscription after it): they read
 * settingsRepository, ReaderOperators, ReaderObserver, ReaderProgressMapper and ReaderSourceMapper,
 * which stand nowhere, and ReaderBridge, which does not compile. This file stays out of the build.
 */
internal suspend fun readerSetupUnbuiltParts(reader: ReaderViewModel) {
    val settings = reader.settingsRepository.settingsMap.k(ReaderOperators.settingsMapper)
    Oc.c.C(Xb.w_2(settings, 4))

    ReaderActionHandler.subscribe(reader, reader.readerEvents, null, ReaderObserver(reader, 2), 3)
    val stats = reader.progressEvents.k(ReaderOperators.statsMapper)
    val unit = TimeUnit.MILLISECONDS
    val scheduler = gc.e_2.a
    Objects.requireNonNull(unit, "unit is null")
    Objects.requireNonNull(scheduler, "scheduler is null")
    ReaderActionHandler.subscribe(reader, Xb.o_2(stats, unit, scheduler), null, ReaderObserver(reader, 3), 3)
    val progress = reader.progressEvents.k(ReaderOperators.progressMapper)
    val selectedProgress = Xb.m_2(progress, ReaderOperators.progressSelector, 0)
    val progressMapper = ReaderProgressMapper(reader)
    ReaderActionHandler.subscribe(
        reader,
        Wb.e_2(selectedProgress, progressMapper, 0)
            .h(1000L, unit)
            .n(ReaderBridge(reader, 0)),
        null,
        ReaderObserver(reader, 4),
        3
    )
    val statsSubject = reader.statsSubject
    Objects.requireNonNull(unit, "unit is null")
    Objects.requireNonNull(scheduler, "scheduler is null")
    ReaderActionHandler.subscribe(reader, Xb.o_2(statsSubject, unit, scheduler), null, ReaderObserver(reader, 0), 3)

    // (here readerSetupCoroutine subscribes the reader settings, and the book with the connection state to ConnectionChangeCoroutine)

    ReaderActionHandler.subscribe(
        reader, reader.bookEvents
            .r(ReaderSourceMapper(reader)), null,
        ReaderObserver(reader, 1),
        3
    )
}
