/*
 * Builds a one-argument callback that fills a lazy container in one of two ways, chosen by id. Id
 * 0 takes a LazyListScope and adds, in this order: a title, an optional limit notice, a
 * current-device item, a second device section, one row per sorted device, and a footer. Id 1
 * takes a LazyGridScope and adds a full-width collection header, one cell per paged material and,
 * while paging is loading, placeholder cells. The two constructors fill shared fields with values
 * of different types, and invoke casts them back according to id.
 */
package app.library.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import app.catalog.CatalogHeaderContent
import app.common.ContentTypeLambda
import app.common.DeviceItemContent
import app.grid.FullSpanLambda
import app.keys.MaterialKeyLambda
import app.materials.CollectionKeyProvider
import app.materials.MaterialItemContent
import app.materials.PlaceholderItems
import app.screens.TitleContent
import app.ordering.SortComparator
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.DevicesData
import com.dorbelia.core.models.MaterialCollection
import kotlin.jvm.internal.Lambda
import app.ui.loans.ListItemContent

/**
 * Id 0 fills the device list of a lazy column, id 1 fills the material grid of a collection.
 */
class DeviceListLambda : Lambda<Unit>, (Any) -> Unit {
    /**
     * The device constructor sets 0 and the collection constructor sets 1. Any other value takes
     * the grid branch.
     */
    val id: Int
    /**
     * Holds DevicesData for id 0 and MaterialCollection for id 1. Both may be null.
     */
    val source: Any?
    val columns: Int
    /**
     * Holds the current device id String for id 0 and the LazyPagingItems for id 1.
     */
    val deviceIdOrItems: Any?
    val textOrCallback: Any?
    val stateOrProfile: Any?
    val enabled: Boolean
    /**
     * Holds a second MutableState for id 0 and the second click callback for id 1.
     */
    val stateOrCallback: Any?

    constructor(
        data: DevicesData?,
        columns: Int,
        currentDeviceId: String?,
        text: String?,
        selectedState: MutableState<Any?>,
        enabled: Boolean,
        otherState: MutableState<Any?>,
    ) : super(1) {
        id = 0
        source = data
        this.columns = columns
        deviceIdOrItems = currentDeviceId
        textOrCallback = text
        stateOrProfile = selectedState
        this.enabled = enabled
        stateOrCallback = otherState
    }

    constructor(
        collection: MaterialCollection?,
        columns: Int,
        items: LazyPagingItems<*>,
        onClick: (Any?) -> Unit,
        profile: BaseProfile?,
        onOtherClick: (Any?) -> Unit,
        enabled: Boolean,
    ) : super(1) {
        // Collection constructor. The receiver later passed to invoke must be a LazyGridScope.
        id = 1
        source = collection
        this.columns = columns
        deviceIdOrItems = items
        textOrCallback = onClick
        stateOrProfile = profile
        stateOrCallback = onOtherClick
        this.enabled = enabled
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any) {
        when (id) {
            0 -> {
                // Throws ClassCastException if the receiver is not a LazyListScope.
                val listScope = receiver as LazyListScope
                val count = columns
                // The title is added even when source is null.
                listScope.item(
                    content = lazylist.LazyItems.composable<@Composable LazyItemScope.() -> Unit>(composableLambdaInstance(-1858650433, true, TitleContent(count, 1)))
                )
                val currentDeviceId = deviceIdOrItems as String?
                val devicesData = source as DevicesData?
                // The notice is shown only when the device limit is reached and this device is not among them
                if (devicesData != null && devicesData.devices.size >= 6) {
                    // Membership is tested with equals against the nullable current id. Example:
                    // with six devices and none matching, the notice is added. With five devices
                    // it is never added.
                    val ids = devicesData.devices.map { it.id }
                    if (!ids.contains(currentDeviceId)) {
                        listScope.item(
                            content = lazylist.LazyItems.composable<@Composable LazyItemScope.() -> Unit>(composableLambdaInstance(-356536292, true, DeviceSectionContent(devicesData, count, 0)))
                        )
                    }
                }
                val text = textOrCallback as String?
                val selectedState = stateOrProfile as MutableState<Any?>
                // Added even when devicesData is null; the content receives the nullable data.
                listScope.item(
                    content = lazylist.LazyItems.composable<@Composable LazyItemScope.() -> Unit>(composableLambdaInstance(
                        793222262,
                        true,
                        ListItemContent(devicesData, currentDeviceId, text, selectedState, 0),
                    ))
                )
                // A second DeviceSectionContent, created with selector 1 instead of the 0 used for
                // the notice.
                listScope.item(
                    content = lazylist.LazyItems.composable<@Composable LazyItemScope.() -> Unit>(composableLambdaInstance(-1412420105, true, DeviceSectionContent(devicesData, count, 1)))
                )
                // Without data, no device rows and no footer are added, so the list ends after the
                // sections.
                if (devicesData != null) {
                    // sortedWith returns a new list. Only the rows and their content see this
                    // order; devicesData.devices keeps its own order.
                    val sorted = devicesData.devices.sortedWith(SortComparator(2))
                    val itemContent = DeviceItemContent(
                        sorted,
                        deviceIdOrItems as String?,
                        devicesData,
                        enabled,
                        stateOrCallback as MutableState<Any?>,
                        stateOrProfile as MutableState<Any?>,
                    )
                    // One row per sorted device. With key null, rows are identified by position
                    // rather than by device.
                    listScope.items(
                        count = sorted.size,
                        key = null,
                        contentType = ContentTypeLambda(14, sorted),
                        itemContent = lazylist.LazyItems.composable<@Composable LazyItemScope.(Int) -> Unit>(composableLambdaInstance(-632812321, true, itemContent)),
                    )
                    // The footer comes after all device rows.
                    listScope.item(content = DeviceListComposables.footerItem)
                }
            }
            else -> {
                // Throws ClassCastException if the receiver is not a LazyGridScope.
                val gridScope = receiver as LazyGridScope
                val collection = source as MaterialCollection?
                if (collection != null) {
                    val count = columns
                    // columns is used both as the header's span width and as the multiplier for
                    // the placeholder count.
                    val span = GridItemSpan(count)
                    val onClick = textOrCallback
                    // The fixed string key keeps the header's identity across recompositions and
                    // paging refreshes.
                    gridScope.item(
                        key = "header_key",
                        span = FullSpanLambda(4, span),
                        content = lazylist.LazyItems.composable<@Composable LazyGridItemScope.() -> Unit>(composableLambdaInstance(-396072680, true, CatalogHeaderContent(6, collection, onClick))),
                    )
                    val items = deviceIdOrItems as LazyPagingItems<*>
                    // Read once, so the number of cells added matches the items loaded at the time
                    // of this call.
                    val itemCount = items.itemCount
                    // Item keys come from CollectionKeyProvider applied to the paging items.
                    val key = MaterialKeyLambda(CollectionKeyProvider, items)
                    val itemContent = MaterialItemContent(
                        items,
                        stateOrProfile as BaseProfile?,
                        onClick as (Any?) -> Unit,
                        stateOrCallback as (Any?) -> Unit,
                        enabled,
                    )
                    gridScope.items(
                        count = itemCount,
                        key = key,
                        itemContent = lazylist.LazyItems.composable<@Composable LazyGridItemScope.(Int) -> Unit>(composableLambdaInstance(-2013628353, true, itemContent)),
                    )
                    // Placeholder rows while the first page or the next page is loading
                    if (items.loadState.refresh == LoadState.Loading || items.loadState.append == LoadState.Loading) {
                        // Adds count * 5 cells after the loaded items; for example, 3 columns give
                        // 15 placeholders.
                        gridScope.items(count = count * 5, itemContent = PlaceholderItems.content)
                    }
                }
            }
        }
    }
}
