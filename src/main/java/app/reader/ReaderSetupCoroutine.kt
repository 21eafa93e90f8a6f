package app.reader

import reader.ReaderViewModel

import app.ui.compose.transformFlow
import app.reader.ReaderActionHandler
import java.util.Objects
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.viewModelScope
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.launch

/**
 * Coroutine body that waits for the settings stream and then starts the reader's subscriptions.
 * ReaderViewModel's init starts it. Built here: the reader settings of the signed-in user
 * (its user document's reader_settings/android) into ReaderSettingsHandler, and the book subscription's
 * language and audiobook parts: each book with the connection state (paired by BookLoadPipeline) puts its
 * language into the reader state and goes to addAudioBookTypeIfEducation (ConnectionChangeCoroutine). The settings wait and the stats and progress
 * subscriptions and the rest of the book subscription are in ReaderSetupUnbuiltKinds.kt (out of the build:
 * settingsRepository, ReaderOperators, ReaderProgressMapper and ReaderSourceMapper stand nowhere,
 * ReaderBridge kind 0 is kept out).
 */
fun readerSetupCoroutine(reader: ReaderViewModel): suspend CoroutineScope.() -> Unit = {
    val userRepository = reader.userRepository
    val documents = userRepository.firestoreRefs
    val user = userRepository.authService.currentUser()!!
    val uid = user.uid
    val settingsSource = transformFlow(
        documents.userDocument(uid).collection("reader_settings").document("android"),
        app.books.repo.ReaderSettingsFromMapRef()
    )

    val handler = ReaderSettingsHandler(reader)
    reader.subscribeTo(settingsSource, onNext = handler)

    val bookAndConnection = Observable.combineLatest(reader.connectivityMonitor.connectedSubject, reader.bookEvents, BookLoadPipeline(reader))
    reader.subscribeTo(bookAndConnection, onNext = { (isConnected, book) ->
        // ReaderActionHandler kind 13's first step: the book's language goes into the reader state.
        book.language?.let { reader.readerStateSubject.onNext(reader.readerStateSubject.value!!.copy(languages = listOf(it))) }
        reader.viewModelScope.launch(block = ConnectionChangeCoroutine(reader, isConnected == true, book)) })
}
