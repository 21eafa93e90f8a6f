/*
 * Works out where a visible locator sits in the navigation structure and pushes that into the view
 * model's UI and reader state. load fetches table-of-contents and custom references for the
 * locator and its page range. It then publishes the first in-range item and all in-range ids, and
 * waits for the bookmark-page estimate. Last, it finds the next table-of-contents item and
 * publishes its text with the gap to it.
 */
package app.reader

import locator.SimpleLocatorData

import reader.ReaderViewModel

import android.util.Log
import app.checkout.CheckoutDialog
import app.state.ReaderStateUpdates
import app.util.StateValues
import com.telnetro.readingsystem.base.FetchNavigationItemReferencesOptions
import com.telnetro.readingsystem.base.NavigationCollectionType
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Loads the navigation context of a visible range: the navigation items in range
 * and an estimate of the distance to the next table-of-contents entry.
 */
class NavigationContextLoader(
    val owner: ReaderViewModel,
    val locator: SimpleLocatorData,
) {
    suspend fun load() {
        // A null publication or unresolved location leaves references null, so every later lookup
        // falls back to its default.
        val contentLocation = owner.publication?.getContentLocation(locator)
        val references = if (contentLocation == null) {
            null
        } else {
            val collections = listOf(NavigationCollectionType.TOC, NavigationCollectionType.CUSTOM)
            val options = FetchNavigationItemReferencesOptions(collections, true)
            contentLocation.fetchNavigationItemReferences(options)
        }
        val (pageIndex, range) = owner.fetchPageRange(locator)
        // When nothing is in range, or the fetch gave no data, -1 is sent as the item id.
        val navigationItemId = references?.let { dataOrNull(it) }?.itemsInRange?.firstOrNull()?.navigationItemId ?: -1
        CheckoutDialog.updatePosition(owner.uiStateSubject, locator, pageIndex, navigationItemId, null, 8)
        val itemIds = references?.let { dataOrNull(it) }?.itemsInRange?.map { it.navigationItemId }
        ReaderStateUpdates.update(
            owner.readerStateSubject, null, null, null, itemIds, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, 4194295
        )
        // Suspends until the estimate finishes; without a range the step is skipped.
        if (range != null) {
            // estimateBookmarkPage takes the continuation explicitly
            suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                owner.estimateBookmarkPage(locator, range, continuation)
            }
        }

        // Each early return here ends load without the second state update, so earlier values stay
        // published.
        val itemsAfter = references?.let { dataOrNull(it) }?.itemsAfter ?: return
        val nextItemId = itemsAfter.firstOrNull()?.navigationItemId ?: return
        val navigation = StateValues.get(owner.navigationData)
        val toc = navigation.navigationCollections.firstOrNull { it.type == NavigationCollectionType.TOC } ?: return
        // Nested entries are flattened, so the next item is matched at any depth.
        val nextItem = flattenNavigationItems(toc.children).firstOrNull { it.id == nextItemId } ?: return
        nextItem.textContent
        val nextLocator = nextItem.locator ?: return
        val timeline = owner.contentPositionTimeline
        val result = if (timeline != null) timeline.fetchTimelineRange(nextLocator) else null

        if (result != null) {
            val error = errorOrNull(result)
            if (error != null) {
                Log.d(owner.tag, "next item fetchTimelineRange error $error")
            }
        }
        // A missing timeline or a failed fetch gives a start of 0, after any error is logged.
        val nextStart = result?.let { dataOrNull(it) }?.a ?: 0
        val currentStart = range?.a ?: 0
        // A non-positive current start counts as -1. Example: next start 1000 and current start
        // 400 give 600, or 3 steps; next start 0 at current 0 gives 1, or 0 steps.
        val distance = nextStart - (if (currentStart <= 0) -1 else currentStart)
        // Distance to the next table-of-contents entry, in steps of 200
        val stepsToNextItem = if (distance > 0) distance / 200 else -1
        ReaderStateUpdates.update(
            owner.readerStateSubject, null, null, null, null, null, stepsToNextItem, null, null, null, null,
            nextItem.textContent, null, null, null, null, null, null, null, null, null, null, 4193247
        )
    }
}
