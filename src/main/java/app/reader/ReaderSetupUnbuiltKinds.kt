package app.reader

import reader.ReaderViewModel

import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.rx3.awaitFirst

/**
 * The parts of readerSetupCoroutine that the built code cannot run, moved out of it in their order
 * (the settings wait before the settings subscription, the book subscription after it): they read
 * settingsRepository, ReaderOperators, ReaderObserver, ReaderProgressMapper and ReaderSourceMapper,
 * which stand nowhere, and ReaderBridge kind 0, kept out. This file stays out of the build.
 */
internal suspend fun readerSetupUnbuiltParts(reader: ReaderViewModel) {
    val settings = reader.settingsRepository.settingsMap.filter(ReaderOperators.settingsMapper)
    settings.awaitFirst()

    ReaderActionHandler.subscribe(reader, reader.readerEvents, null, ReaderObserver(reader, 2), 3)
    val stats = reader.progressEvents.filter(ReaderOperators.statsMapper)
    val unit = TimeUnit.MILLISECONDS
    val scheduler = Schedulers.computation()
    ReaderActionHandler.subscribe(reader, stats.timeInterval(unit, scheduler), null, ReaderObserver(reader, 3), 3)
    val progress = reader.progressEvents.filter(ReaderOperators.progressMapper)
    val selectedProgress = Xb.m_2(progress, ReaderOperators.progressSelector, 0)
    val progressMapper = ReaderProgressMapper(reader)
    ReaderActionHandler.subscribe(
        reader,
        selectedProgress.switchMapSingle(progressMapper)
            .debounce(1000L, unit)
            .map(ReaderBridgeUnbuiltKinds(reader, 0)),
        null,
        ReaderObserver(reader, 4),
        3
    )
    val statsSubject = reader.statsSubject
    ReaderActionHandler.subscribe(reader, statsSubject.timeInterval(unit, scheduler), null, ReaderObserver(reader, 0), 3)

    // (here readerSetupCoroutine subscribes the reader settings, and the book with the connection state to ConnectionChangeCoroutine)

    ReaderActionHandler.subscribe(
        reader, reader.bookEvents
            .switchMap(ReaderSourceMapper(reader)), null,
        ReaderObserver(reader, 1),
        3
    )
}
