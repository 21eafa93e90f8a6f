package app.reader

import reader.ReaderViewModel

import com.dorbelia.core.models.ReaderSettingsV2
import firestore.observeDocument
import app.reader.ReaderActionHandler
import java.util.Objects
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that waits for the settings stream and then starts the reader's subscriptions.
 */
fun readerSetupCoroutine(reader: ReaderViewModel): suspend CoroutineScope.() -> Unit = {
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
    val userRepository = reader.userRepository
    val documents = userRepository.documents
    val user = userRepository.auth.currentUser()!!
    val uid = user.uid
    val settingsSource = observeDocument(
        documents.userDocument(uid).b("reader_settings").o("android"),
        ReaderSettingsV2.Companion::fromMap
    )

    val handler = ReaderSettingsHandler(reader)
    reader.bind(settingsSource, reader.readerSettings, handler)

    ReaderActionHandler.subscribe(
        reader, reader.bookEvents
            .r(ReaderSourceMapper(reader)), null,
        ReaderObserver(reader, 1),
        3
    )
}
