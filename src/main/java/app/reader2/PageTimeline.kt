/*
 * Exposes a page-progression timeline whose counts and visible range come from a replaceable data
 * snapshot, while locator and position lookups are delegated to a ReaderViewBridge. Each lookup
 * exists as a callback method and a suspend method. Both run through one private helper, so they
 * share the same error wrapping. The class is its own coroutine scope on the main dispatcher.
 */
package app.reader2

import app.util2.AppHelpers
import app.publication.ReaderViewBridge
import com.telnetro.core.io.TelnetroResult
import com.telnetro.readingsystem.base.PageProgressionTimeline
import com.telnetro.readingsystem.base.PageProgressionTimelineData
import com.telnetro.readingsystem.base.PageProgressionTimelinePositionData
import com.telnetro.readingsystem.base.PageProgressionTimelineRangeData
import com.telnetro.readingsystem.base.PageProgressionTimelineType
import com.telnetro.readingsystem.exception.TelnetroException
import com.telnetro.readingsystem.exception.toTelnetroException
import locator.SimpleLocatorData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/**
 * Implementation of PageProgressionTimeline that resolves locators and positions
 * through the reader view channel.
 */
class PageTimeline(
    private var timelineData: PageProgressionTimelineData,
    private val readerViewChannelInteractor: ReaderViewBridge,
) : CoroutineScope, PageProgressionTimeline {

  /** The timeline's data; the engine's notifications replace it when the visible range changes. */
  internal var data: PageProgressionTimelineData
    get() = timelineData
    set(value) {
      // The three read-only properties below read timelineData on every access, so they reflect a
      // new snapshot as soon as it is assigned here.
      timelineData = value
    }

  /**
   * This is the context for coroutines launched from this scope, which puts their work on the
   * Android main thread.
   */
  override val coroutineContext: CoroutineContext
    get() = Dispatchers.Main

  override val timelineType: PageProgressionTimelineType
    get() = timelineData.timelineType

  override val totalNumberOfPages: Int
    get() = timelineData.totalNumberOfPages

  override val visibleTimelineRange: PageProgressionTimelineRangeData
    get() = timelineData.visibleTimelineRange

  /**
   * Only the lambda is handed over here; the bridge call itself runs later, inside whatever
   * launchWithCallbacks starts.
   */
  override fun fetchLocatorFromPageIndex(
    pageIndex: Int,
    onSuccess: (SimpleLocatorData) -> Unit,
    onError: (Throwable) -> Unit
  ) {
    // The callback overloads forward to the suspend overloads below, which never throw, so every
    // outcome arrives as a TelnetroResult.
    launchWithCallbacks({ fetchLocatorFromPageIndexResult(pageIndex) }, onSuccess, onError)
  }

  override fun fetchLocatorFromPosition(
    position: PageProgressionTimelinePositionData,
    onSuccess: (SimpleLocatorData) -> Unit,
    onError: (Throwable) -> Unit
  ) {
    launchWithCallbacks({ fetchLocatorFromPositionResult(position) }, onSuccess, onError)
  }

  override fun fetchPositionFromLocator(
    locator: SimpleLocatorData,
    onSuccess: (PageProgressionTimelinePositionData) -> Unit,
    onError: (Throwable) -> Unit
  ) {
    launchWithCallbacks({ fetchPositionFromLocatorResult(locator) }, onSuccess, onError)
  }

  /**
   * Any failure from the channel, including a bad page index, is wrapped as TelnetroResult.Error
   * rather than thrown to the caller.
   */
  private suspend fun fetchLocatorFromPageIndexResult(pageIndex: Int): TelnetroResult<SimpleLocatorData> {
    // A failure from the bridge call becomes a TelnetroResult.Error. toTelnetroException converts
    // the caught throwable into the exception type that the result carries.
    return try {
      val locator = readerViewChannelInteractor.fetchLocatorFromPageIndex(pageIndex)
      TelnetroResult.Success(locator)
    } catch (e: Throwable) {
      TelnetroResult.Error(e.toTelnetroException())
    }
  }

  /**
   * This does the same wrapping as the page-index helper, for the position-to-locator lookup.
   */
  private suspend fun fetchLocatorFromPositionResult(position: PageProgressionTimelinePositionData): TelnetroResult<SimpleLocatorData> {
    return try {
      val locator = readerViewChannelInteractor.fetchLocatorFromPosition(position)
      TelnetroResult.Success(locator)
    } catch (e: Throwable) {
      TelnetroResult.Error(e.toTelnetroException())
    }
  }

  /**
   * This is the reverse lookup from a locator to a timeline position, with the same wrapping.
   */
  private suspend fun fetchPositionFromLocatorResult(locator: SimpleLocatorData): TelnetroResult<PageProgressionTimelinePositionData> {
    return try {
      // This local data shadows the class's data property inside this block.
      val data = readerViewChannelInteractor.fetchPositionFromLocator(locator)
      TelnetroResult.Success(data)
    } catch (e: Throwable) {
      TelnetroResult.Error(e.toTelnetroException())
    }
  }

  /**
   * The public suspend overloads only delegate, so any change to error handling belongs in the
   * private helpers above.
   */
  override suspend fun fetchLocatorFromPageIndex(pageIndex: Int): TelnetroResult<SimpleLocatorData> =
    fetchLocatorFromPageIndexResult(pageIndex)

  override suspend fun fetchLocatorFromPosition(position: PageProgressionTimelinePositionData): TelnetroResult<SimpleLocatorData> =
    fetchLocatorFromPositionResult(position)

  override suspend fun fetchPositionFromLocator(locator: SimpleLocatorData): TelnetroResult<PageProgressionTimelinePositionData> =
    fetchPositionFromLocatorResult(locator)
}
