/*
 * Answers reader-view visibility events by logging them to Crashlytics and forwarding them to the
 * view model. A page change records the visible page count in UI state and hands the pages to
 * updateVisiblePages in a view-model coroutine. A range change starts a NavigationContextLoader
 * for the locator and also requests the same references through callback handlers.
 */
package app.reader

import locator.SimpleLocatorData

import reader.ReaderViewModel

import androidx.lifecycle.viewModelScope
import app.checkout.CheckoutDialog
import logging.DebugLog
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.telnetro.readingsystem.base.FetchNavigationItemReferencesOptions
import com.telnetro.readingsystem.base.NavigationCollectionType
import com.telnetro.readingsystem.base.VisiblePageData
import com.telnetro.readingsystem.listener.OnVisibleContentChangedListener
import kotlinx.coroutines.launch

/**
 * Listener for Telnetro reader view visible content changes.
 * Updates reader state with visible pages and TOC context.
 */
class VisibleContentListener(
    val owner: ReaderViewModel,
) : OnVisibleContentChangedListener {

    override fun onVisiblePagesChanged(visiblePages: List<VisiblePageData>) {
        val tag = owner.tag
        val size = visiblePages.size
        // Logs the reflowed page index and the spine index of the first visible page.
        val firstPage = visiblePages.firstOrNull()?.pageIndexInReflowedDocument
        val firstDoc = visiblePages.firstOrNull()?.readerDocumentIndexInSpine
        // Only the first visible page is described; an empty list logs null for both indexes.
        FirebaseCrashlytics.getInstance().log("$tag onVisiblePagesChanged: $size pageIndexInReflowedDocument=$firstPage readerDocumentIndexInSpine=$firstDoc")
        CheckoutDialog.updatePosition(owner.uiStateSubject, null, null, null, visiblePages.size, 7)
        // The update runs in viewModelScope, so it is tied to the view model's lifetime and is not
        // awaited here.
        owner.viewModelScope.launch { owner.updateVisiblePages(visiblePages) }
    }

    override fun onVisibleRangeChanged(view: SimpleLocatorData) {
        val tag = owner.tag
        DebugLog.log(tag, " ", "onVisibleRangeChanged: $view", FirebaseCrashlytics.getInstance())
        if (view != null) {
            // The loader runs in its own coroutine, so the callback fetch below starts without
            // waiting for it.
            owner.viewModelScope.launch { NavigationContextLoader(owner, view).load() }
            val publication = owner.publication
            // Without a publication or a content location, no callback fetch is made.
            if (publication != null) {
                val location = publication.getContentLocation(view)
                if (location != null) {
                    val collections = listOf(NavigationCollectionType.TOC, NavigationCollectionType.CUSTOM)
                    val options = FetchNavigationItemReferencesOptions(collections, true)
                    // Results go to two ReaderActionHandler instances that differ only in their
                    // numeric argument.
                    location.fetchNavigationItemReferences(
                        options,
                        ReaderActionHandler(owner, 14),
                        ReaderActionHandler(owner, 15)
                    )
                }
            }
        }
        else {
            val neg = -1
            CheckoutDialog.updatePosition(owner.uiStateSubject, null, neg, null, null, 13)
        }
    }
}
