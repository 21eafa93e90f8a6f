package com.telnetro.readingsystem.base

import locator.SimpleLocatorData
import com.telnetro.core.io.TelnetroResult
import com.telnetro.readingsystem.exception.TelnetroException

/**
 * A ContentLocation represents a previously defined locator which have been verified to match the currently active book.
 *
 * Most of the methods have both a suspending coroutine counterpart and a callback based counterpart.
 */
interface ContentLocation {
    /**
     * Returns the locator that defines this ContentLocation.
     */
    val locator: SimpleLocatorData

    /**
     * Returns an instance of ContentLocationContentResolver for accessing the textual content in the location.
     */
    val contentResolver: ContentLocationContentResolver

    /**
     * Collapses the location to its start position.
     *
     * @return [SimpleLocatorData] that defines the new location.
     */
    suspend fun collapseToStart(): TelnetroResult<ContentLocation>

    /**
     * Every callback variant below is deprecated in the same way and is slated for removal in the
     * next major release.
     */
    @Deprecated(
        "This callback based version exists for backwards compatibility, use collapseToStart instead. This method will " +
            "be removed in the next major release."
    )
    /**
     * This is the callback form of the suspending collapseToStart. The locator arrives in
     * onSuccess, and failures go to onError instead of being thrown.
     */
    fun collapseToStart(
        onSuccess: Function1<ContentLocation, Unit>,
        onError: Function1<TelnetroException, Unit>
    )

    /**
     * Collapses the location to its end position.
     *
     * @return [SimpleLocatorData] that defines the new location.
     */
    suspend fun collapseToEnd(): TelnetroResult<ContentLocation>

    @Deprecated(
        "This callback based version exists for backwards compatibility, use collapseToEnd instead. This method will " +
            "be removed in the next major release."
    )
    /**
     * This is the callback form of collapseToEnd. It reports results the same way as
     * collapseToStart.
     */
    fun collapseToEnd(
        onSuccess: Function1<ContentLocation, Unit>,
        onError: Function1<TelnetroException, Unit>
    )

    /**
     * Fetches the reader documents that are available in this location.
     *
     * @return all reader documents that are available in the location.
     */
    suspend fun fetchReaderDocuments(): TelnetroResult<List<ReaderDocument>>

    @Deprecated(
        "This callback based version exists for backwards compatibility, use fetchReaderDocuments instead. This method " +
            "will be removed in the next major release."
    )
    /**
     * The document list is delivered to onSuccess, possibly empty, and errors go to onError.
     */
    fun fetchReaderDocuments(
        onSuccess: Function1<List<ReaderDocument>, Unit>,
        onError: Function1<TelnetroException, Unit>
    )

    /**
     * Returns a list of [NavigationItemReference] that describes all logical references to this location.
     *
     * @param options an options object with navigation descriptors to be included or excluded.
     *
     * @return reference(s) to this location and if specified, how the reference(s) are related, such as ancestor reference.
     */
    suspend fun fetchNavigationItemReferences(
        options: FetchNavigationItemReferencesOptions
    ): TelnetroResult<FetchNavigationItemReferencesResultData>

    @Deprecated(
        "This callback based version exists for backwards compatibility, use fetchNavigationItemReferences instead." +
            "This method will be removed in the next major release."
    )
    /**
     * options is nullable here as in the suspending version. The reference list goes to onSuccess.
     */
    fun fetchNavigationItemReferences(
        options: FetchNavigationItemReferencesOptions,
        onSuccess: Function1<FetchNavigationItemReferencesResultData, Unit>,
        onError: Function1<TelnetroException, Unit>
    )

    /**
     * Checks if the two locations are equal.
     *
     * @param otherLocation the location that should be checked if it is equals.
     *
     * @return [Boolean] `true` if the two locations are equal, `false` otherwise.
     */
    suspend fun equalsLocator(otherLocation: SimpleLocatorData): TelnetroResult<Boolean>

    @Deprecated(
        "This callback based version exists for backwards compatibility, use equalsLocator instead. This method will " +
            "be removed in the next major release."
    )
    /**
     * The Boolean result goes to onSuccess. onError receives failures, not a false comparison.
     */
    fun equalsLocator(
        otherLocation: SimpleLocatorData,
        onSuccess: Function1<Boolean, Unit>,
        onError: Function1<TelnetroException, Unit>
    )

    /**
     * Checks if the provided range overlaps with any of the parts of this range.
     *
     * @param otherLocation the locator that should be checked if it intersects with this location.
     *
     * @return [Boolean] `true` if any part of the provided location overlaps with any part of this location,
     * `false` otherwise.
     */
    suspend fun intersects(otherLocation: SimpleLocatorData): TelnetroResult<Boolean>

    @Deprecated(
        "This callback based version exists for backwards compatibility, use intersects instead. This method will " +
            "be removed in the next major release."
    )
    /**
     * intersects is true on any partial overlap. Use contains when the other location must lie
     * wholly inside this one.
     */
    fun intersects(
        otherLocation: SimpleLocatorData,
        onSuccess: Function1<Boolean, Unit>,
        onError: Function1<TelnetroException, Unit>
    )

    /**
     * Checks if the provided other range is completely contained within this range.
     *
     * @param otherLocation another location.
     *
     * @return [Boolean] `true` if the provided location is completely contained within this location, `false` otherwise.
     */
    suspend fun contains(otherLocation: SimpleLocatorData): TelnetroResult<Boolean>

    @Deprecated(
        "This callback based version exists for backwards compatibility, use contains instead. This method will " +
            "be removed in the next major release."
    )
    /**
     * contains is stricter than intersects: a location that only overlaps at one end yields false.
     */
    fun contains(
        otherLocation: SimpleLocatorData,
        onSuccess: Function1<Boolean, Unit>,
        onError: Function1<TelnetroException, Unit>
    )

    /**
     * Checks if the provided location is before this location.
     *
     * @param otherLocation the location that should be checked if it is before this location.
     *
     * @return [Boolean] `true` if the provided location is before this location, `false` otherwise.
     */
    suspend fun isBefore(otherLocation: SimpleLocatorData): TelnetroResult<Boolean>

    @Deprecated(
        "This callback based version exists for backwards compatibility, use isBefore instead. This method will " +
            "be removed in the next major release."
    )
    /**
     * The direction matters: true means otherLocation lies before this location, not that this one
     * lies before it.
     */
    fun isBefore(
        otherLocation: SimpleLocatorData,
        onSuccess: Function1<Boolean, Unit>,
        onError: Function1<TelnetroException, Unit>
    )

    /**
     * Checks if the provided location is after this location.
     *
     * @param otherLocation the location that should be checked if it is after this location.
     *
     * @return [Boolean] `true` if the provided location is after this location, `false` otherwise.
     */
    suspend fun isAfter(otherLocation: SimpleLocatorData): TelnetroResult<Boolean>

    @Deprecated(
        "This callback based version exists for backwards compatibility, use isAfter instead. This method will " +
            "be removed in the next major release."
    )
    /**
     * The direction matters: true means otherLocation lies after this location.
     */
    fun isAfter(
        otherLocation: SimpleLocatorData,
        onSuccess: Function1<Boolean, Unit>,
        onError: Function1<TelnetroException, Unit>
    )

    /**
     * Creates a range from current location to location of parameter endLocator.
     * Returns null if the range could not be constructed using endLocator.
     *
     * @param endLocation the end location of the range.
     *
     * @return [ContentRange] a range which starts at this location and ends at `endLocator` parameter position.
     */
    suspend fun createRangeTo(endLocation: SimpleLocatorData): TelnetroResult<ContentLocation>

    @Deprecated(
        "This callback based version exists for backwards compatibility, use createRangeTo instead. This method will " +
            "be removed in the next major release."
    )
    /**
     * When no range can be built, onSuccess receives null. onError is reserved for failures, so
     * both callbacks must be handled.
     */
    fun createRangeTo(
        endLocation: SimpleLocatorData,
        onSuccess: Function1<ContentLocation, Unit>,
        onError: Function1<TelnetroException, Unit>
    )
}
