/*
 * Runs when an EPUB publication has loaded and wires it into the ReaderViewModel. It sets the
 * options and renderers, gives the spine to the reader view, then opens either at the search hit
 * or at the start. It merges languages into the reader state and passes them to TTS, fetches
 * navigation, and loads bookmarks once. It also extends the available reader modes, applies reader
 * settings to reflowable layouts, and builds a words timeline where one is offered. The order of
 * some steps matters, because later steps read back values that earlier ones store in the view
 * model.
 */
package app.reader

import publication.metadata.PublicationLayout

import reader.ReaderViewModel

import com.google.firebase.crashlytics.FirebaseCrashlytics
import logging.DebugLog
import app.books.repo.getBookmarksOfLoan
import app.support.requireValue
import com.telnetro.readingsystem.base.ContentPositionTimelineUnit
import com.telnetro.readingsystem.base.EpubReaderPublication
import com.telnetro.readingsystem.base.ReaderPublication
import com.telnetro.readingsystem.base.ReaderPublicationClipboardOptions
import com.telnetro.readingsystem.base.SyncMediaFormat
import com.telnetro.readingsystem.formatadapter.epub.EpubContentPositionTimelineOptions
import com.telnetro.readingsystem.formatadapter.epub.EpubReaderPublicationOptions
import com.telnetro.readingsystem.formatadapter.epub.EpubWordsContentPositionTimelineMappingOptions
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import locator.SimpleLocatorData

class PublicationLoadedHandler(
    private val readerViewModel: ReaderViewModel
) : Function1<EpubReaderPublication, Unit> {

    override fun invoke(publication: EpubReaderPublication) {
        // Turns off document scripting, suppresses the default context menu on media elements and
        // passes false as the clipboard option.
        publication.options = EpubReaderPublicationOptions(
            allowDocumentScripting = false,
            preventDefaultContextMenuOnMediaElements = true,
            clipboardOptions = ReaderPublicationClipboardOptions(false),
        )

        readerViewModel.setRenderers(publication)


        val readerView = readerViewModel.readerView
        readerView.readerDocuments = publication.spine

        // A non-empty query opens the default locator with the query attached, and errors go to
        // ReaderActionHandler. Without a query, the view opens at the start.
        if (readerViewModel.searchQuery.isNotEmpty()) {

            val jumpLocator = SimpleLocatorData(publication.defaultLocatorUrl, listOf(readerViewModel.searchQuery))
            readerView.goTo(jumpLocator, onError = ReaderActionHandler(readerViewModel, 11))
        }
        else {
            readerView.goToStart(NoOpUnitLambda)
        }

        val epubLanguages = publication.sourcePublication.metadata.languages.map { it.a.c }
        val currentLanguages = readerViewModel.readerStateSubject.requireValue()

        // Publication languages come first, so the first one is used for the voice. Duplicates are
        // kept: epub [de] with state [en, de] gives [de, en, de].
        val allLanguages = epubLanguages + currentLanguages.languages

        DebugLog.log(readerViewModel.TAG, " ", "epubLanguages=$epubLanguages allLanguages=$allLanguages", FirebaseCrashlytics.getInstance())

        // This must be set before fetchPublicationNavigation below, which reads the publication
        // back from the view model.
        readerViewModel.publication = publication

        readerViewModel.readerStateSubject.onNext(readerViewModel.readerStateSubject.requireValue().copy(
            isPrePaginated = publication.sourcePublication.defaultLayout == PublicationLayout.PRE_PAGINATED,
            languages = allLanguages
        ))

        // This reads back the state just written. When both language lists are empty, the TTS
        // language is left as it was.
        val languageForVoice = readerViewModel.readerStateSubject.requireValue().languages.firstOrNull()
        if (languageForVoice !=  null) {
            val ttsUtil = readerViewModel.ttsUtil
            readerViewModel.viewModelScope.launch { ttsUtil.setLanguage(languageForVoice) }
        }

        readerViewModel.ttsUtil.epubLanguages = epubLanguages

        val currentPublication: ReaderPublication? = readerViewModel.publication
        currentPublication?.fetchPublicationNavigation(
            ReaderActionHandler(readerViewModel, 6),
            ReaderActionHandler(readerViewModel, 7)
        )

        // Requires loan to be set. take(1) delivers only the first bookmark emission to the
        // callback built with 1.
        val bookmarks = readerViewModel.bookRepository.getBookmarksOfLoan(readerViewModel.loan!!.materialId)
        readerViewModel.subscribeTo(bookmarks.take(1), onNext = TimelineCallback(readerViewModel, publication, 1))

        val audioBookTypes = readerViewModel.audioBookTypes
        val currentTypes = audioBookTypes.value
        // WP_AUDIOBOOK is dropped, media overlay maps to MediaOverlay, content-block TTS maps to
        // TTS, and other formats are discarded. The new modes go before the existing ones without
        // removing duplicates: [EPUB_MEDIA_OVERLAY, WP_AUDIOBOOK] with current [X] gives
        // [MediaOverlay, X].
        audioBookTypes.value = publication
            .availableSyncMediaFormats
            .filter { it != SyncMediaFormat.WP_AUDIOBOOK }
            .mapNotNull {
                return@mapNotNull when(it) {
                    SyncMediaFormat.EPUB_MEDIA_OVERLAY -> ReaderMode.MediaOverlay
                    SyncMediaFormat.CONTENT_BLOCK_TTS -> ReaderMode.TTS
                    else -> null
                }
            } + currentTypes

        // Reader settings are applied only to reflowable layouts. Pre-paginated ones keep their
        // fixed layout.
        if (publication.sourcePublication.defaultLayout != PublicationLayout.PRE_PAGINATED) {
            readerViewModel.applyReaderSettings(readerViewModel.readerSettings.requireValue())
        }

        // The timeline is built only when the publication offers WORDS as a unit. Its result goes
        // to the timeline callback built with 0, and errors go to ReaderActionHandler.
        if (publication.availableContentPositionTimelineUnits.any { it == ContentPositionTimelineUnit.WORDS }) {

            val wordsOptions = EpubContentPositionTimelineOptions.Words(
                mappingOptions = EpubWordsContentPositionTimelineMappingOptions(0, 0, 0, 0)
            )

            publication.createContentPositionTimeline(
                publication.spine,
                wordsOptions,
                TimelineCallback(readerViewModel, publication, 0),
                ReaderActionHandler(readerViewModel, 8),
                TtsErrorHandler.IGNORE_NUMBER
            )
        }
    }
}
