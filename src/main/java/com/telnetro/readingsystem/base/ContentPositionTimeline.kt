package com.telnetro.readingsystem.base

import locator.SimpleLocatorData
import com.telnetro.core.io.TelnetroResult
import com.telnetro.readingsystem.exception.TelnetroException
import xmlmodel.TimelineRange as ContentPositionTimelineRange

/**
 * Maps locators to integer positions counted in unit. For example, with unit PAGES a position
 * counts pages, and length is the total in that unit.
 */
interface ContentPositionTimeline {
    /**
     * The Serialized string representation of the data object from which this timeline instance was created.
     */
    val serializedData: String

    /**
     * Unit of this timeline
     */
    val unit: ContentPositionTimelineUnit

    /**
     * Contains an ordered list of [ReaderDocument] objects which defines all the documents available in this timeline
     */
    val readerDocuments: List<ReaderDocument>

    /**
     * The normalized length of the timeline.
     */
    val length: Int

    /**
     * Converts a timeline range (passed in as a start and end number in the numeric domain defined by this timeline)
     * into a locator range represented by a locator.
     *
     * @param start the start of the timeline range.
     * @param end the end of the timeline range.
     *
     * @return a locator range represented by a locator.
     */
    suspend fun fetchLocatorAsRange(start: Int, end: Int): TelnetroResult<SimpleLocatorData>

    @Deprecated(
        "This callback based version exists for backwards compatibility, use fetchLocatorAsRange instead. This method " +
            "will be removed in the next major release."
    )
    /**
     * Unlike ContentLocation, these callbacks are typed to return Unit?. A null locator is
     * delivered through onSuccess, not onError.
     */
    fun fetchLocatorAsRange(
        start: Int,
        end: Int,
        onSuccess: Function1<SimpleLocatorData?, Unit>,
        onError: Function1<TelnetroException, Unit>
    )

    /**
     * Converts a SimpleLocatorData to a position number in the numeric domain defined by this timeline
     *
     * @param locator the SimpleLocatorData instance that should be converted to a position number in the numeric domain.
     *
     * @return a position in the numeric domain.
     */
    suspend fun fetchTimelinePosition(locator: SimpleLocatorData): TelnetroResult<Int>

    @Deprecated(
        "This callback based version exists for backwards compatibility, use fetchTimelinePosition instead. This " +
            "method will be removed in the next major release."
    )
    /**
     * A null position arrives in onSuccess. Callers must tell a null result apart from an error
     * reported through onError.
     */
    fun fetchTimelinePosition(
        locator: SimpleLocatorData,
        onSuccess: Function1<Int, Unit>,
        onError: Function1<TelnetroException, Unit>
    )

    /**
     * Converts a SimpleLocatorData to a range in the numeric domain defined by this timeline
     *
     * @param locator the SimpleLocatorData instance that should be converted to a range in the numeric domain.
     *
     * @return a range in the numeric domain.
     */
    suspend fun fetchTimelineRange(locator: SimpleLocatorData): TelnetroResult<ContentPositionTimelineRange>

    @Deprecated(
        "This callback based version exists for backwards compatibility, use fetchTimelineRange instead. This method " +
            "will be removed in the next major release."
    )
    /**
     * The nullable ContentPositionTimelineRange is passed to onSuccess. onError carries only
     * failures.
     */
    fun fetchTimelineRange(
        locator: SimpleLocatorData,
        onSuccess: Function1<ContentPositionTimelineRange, Unit>,
        onError: Function1<TelnetroException, Unit>
    )

    /**
     * Converts a position number in the numeric domain into back into a locator
     *
     * @param timelinePosition the position in the numeric domain.
     *
     * @return a SimpleLocatorData instance that represents the position in the numeric domain.
     */
    suspend fun fetchLocator(timelinePosition: Int): TelnetroResult<SimpleLocatorData>

    @Deprecated(
        "This callback based version exists for backwards compatibility, use fetchLocator instead. This method will " +
            "be removed in the next major release."
    )
    /**
     * timelinePosition is in this timeline's unit. A null locator result comes through onSuccess.
     */
    fun fetchLocator(
        timelinePosition: Int,
        onSuccess: Function1<SimpleLocatorData?, Unit>,
        onError: Function1<TelnetroException, Unit>
    )

    /**
     * Checks if the provided locator intersects this timeline.
     *
     * @param locator the SimpleLocatorData instance that should be checked.
     *
     * @return `true` if the locator intersects this timeline, `false` otherwise.
     */
    suspend fun intersectsLocator(locator: SimpleLocatorData): TelnetroResult<Boolean>

    @Deprecated(
        "This callback based version exists for backwards compatibility, use intersectsLocator instead. This method " +
            "will be removed in the next major release."
    )
    /**
     * The result is a nullable Boolean, so onSuccess may receive null as well as true or false.
     */
    fun intersectsLocator(
        locator: SimpleLocatorData,
        onSuccess: Function1<Boolean, Unit>,
        onError: Function1<TelnetroException, Unit>
    )
}
