/*
 * Renders one row of a lazy list by index, using a Function4 that takes the item scope, the index,
 * the composer and changed flags. The kind picks how the row is drawn: kind 0 draws a MyListBook
 * card, kind 1 draws a nested list in a player bottom sheet, kind 2 draws a Device row with a
 * following spacer, and any other kind draws a HistoryBook card. Each constructor maps its named
 * arguments into four generic slots, A to D, and invoke casts them back per branch. Before any
 * branch runs, the scope and index change state is folded into a dirty mask that decides whether
 * the row can be skipped.
 */
package app.ui.loans

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.dorbelia.ui.BookScreens
import app.compose.LambdaGroup
import app.history.HistoryFilters
import materialviews.MaterialOverlayState
import app.ui.devices.CheckoutDialog
import spacing.Spacers
import app.ui.shared.UiComposables
import app.theme.Dimens
import app.util2.AppHelpers
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.BookType
import com.dorbelia.core.models.Device
import com.dorbelia.core.models.DevicesData
import com.dorbelia.core.models.HistoryBook
import com.dorbelia.core.models.MyListBook
import kotlin.jvm.internal.Lambda
import androidx.compose.foundation.layout.height

/**
 * The meaning of slots A to D depends entirely on kind. showLix is the only typed capture, and it
 * gates whether a lix value reaches the rendered row.
 */
class ListItemContent private constructor(
    val kind: Int,
    val items: List<*>,
    val capturedA: Any?,
    val capturedB: Any?,
    val showLix: Boolean,
    val capturedC: Any?,
    val capturedD: Any?,
) : Lambda<Unit>(4), Function4<LazyItemScope, Int, Composer, Int, Unit> {

    /** The form IndexedItemLambda kind 16 builds: kind, items and one captured value. */
    constructor(kind: Int, items: List<*>, capturedA: Any?) : this(kind, items, capturedA, null, false, null, null)

    /**
     * Builds kind 1: profile, values, actions and otherActions fill slots A to D in that order.
     */
    constructor(
        items: ArrayList<*>,
        profile: BaseProfile,
        showLix: Boolean,
        values: Map<*, *>,
        actions: (Any?) -> Any?,
        otherActions: (Any?) -> Any?,
    ) : this(1, items, profile, values, showLix, actions, otherActions)

    /**
     * Builds kind 0: cardActions goes to A, onPlayClick to B, onCoverClick to C and the
     * showOutOfLicense state to D.
     */
    constructor(
        items: List<*>,
        cardActions: (Any?) -> Any?,
        onPlayClick: Function1<*, *>,
        showLix: Boolean,
        onCoverClick: Function1<*, *>,
        showOutOfLicense: MutableState<*>,
    ) : this(0, items, cardActions, onPlayClick, showLix, onCoverClick, showOutOfLicense)

    /**
     * Builds kind 2: slot C receives ongoingCheckout and slot D receives loadingDeviceIds, the
     * reverse of the parameter order, which matches how branch 2 reads them.
     */
    constructor(
        items: List<*>,
        currentDeviceId: String,
        devicesData: DevicesData,
        showLix: Boolean,
        loadingDeviceIds: MutableState<*>,
        ongoingCheckout: MutableState<*>,
    ) : this(2, items, currentDeviceId, devicesData, showLix, ongoingCheckout, loadingDeviceIds)

    /**
     * Builds kind 3, which has no branch of its own and renders through the HistoryBook branch.
     * navigator fills A, onPlayClick B, coverNavigator C and showOutOfLicense D.
     */
    constructor(
        items: List<*>,
        showLix: Boolean,
        navigator: (Any?) -> Any?,
        showOutOfLicense: MutableState<*>,
        coverNavigator: (Any?) -> Any?,
        onPlayClick: Function1<*, *>,
    ) : this(3, items, navigator, onPlayClick, showLix, coverNavigator, showOutOfLicense)

    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        var dirty = changed
        // Bits 1 to 3 carry the scope's change state. When the caller left them 0, the composer is
        // asked and returns 4 for changed or 2 for unchanged. The index slot in bits 4 to 6 is
        // filled the same way with 32 or 16.
        if ((changed and 0xe) == 0) {
            dirty = changed or if (composer.changed(scope)) 4 else 2
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        // Skip the item when neither the scope nor the index changed and the composer allows skipping.
        if ((dirty and 0x2db) == 146 && composer.skipping) {
            // Example: with incoming changed 128 and both scope and index unchanged, dirty is 128
            // | 2 | 16 = 146, which matches. With changed 0, dirty is 18, and 18 masked by 0x2db
            // stays 18, so the row recomposes.
            composer.skipToGroupEnd()
            return
        }
        // The index is used directly on items, so it must lie within the list's bounds. Each
        // branch wraps its output in a replaceable group with its own key and closes that group
        // before returning.
        when (kind) {
            0 -> {
                val book = items[index] as MyListBook
                composer.startReplaceableGroup(-1219610885)
                // Reading the state during composition ties this row to it, so changing the value
                // recomposes the row. The value must be a non-null Boolean.
                val showOutOfLicense = (capturedD as MutableState<*>).value as Boolean
                // The cover callback from slot C is bound to this book through LambdaGroup kind 5.
                // The lix value is passed only when showLix is true, and null otherwise.
                BookScreens.showLibraryBookCard(
                    null, book.id, book.title, book.type,
                    0f, book.wordCount, book.durationSeconds,
                    200L, capturedA as (Any?) -> Any?,
                    LambdaGroup(5, capturedC as Function1<*, *>, book), "", null,
                    false, false, null, 0f,
                    "", MaterialOverlayState.Download,
                    false, showOutOfLicense,
                    capturedB as Function1<*, *>, false, null, null,
                    null, null, false, null,
                    if (showLix) book.lix else null, null, false,
                    null, false, false, composer,
                    12607488, 115019142, 0, 0,
                    1876969473, 7,
                )
                composer.endReplaceableGroup()
            }
            1 -> {
                // Each entry of items is itself a list, and it is passed whole to
                // PlayerBottomSheet together with the profile, the values map and both action
                // functions.
                val group = items[index] as List<*>
                composer.startReplaceableGroup(344534066)
                AppHelpers.PlayerBottomSheet(
                    group,
                    capturedA as BaseProfile,
                    showLix,
                    capturedB as Map<*, *>,
                    capturedC as (Any?) -> Any?,
                    capturedD as (Any?) -> Any?,
                    composer,
                    4168,
                )
                composer.endReplaceableGroup()
            }
            2 -> {
                val device = items[index] as Device
                composer.startReplaceableGroup(677808225)
                val lastUsed = device.lastUsed
                val deviceIds = capturedD as MutableState<*>
                // A device counts as loading while its id appears in the list held by the
                // loadingDeviceIds state in slot D.
                val loadingDevice = (deviceIds.value as List<*>).contains(device.id)
                // The third argument is true for the device whose id equals the stored
                // currentDeviceId, and the fourth is true for the device matching
                // DevicesData.activeDevice. Both can be true for the same row.
                CheckoutDialog.DeviceItem(
                    device.name, device.type,
                    capturedA as String == device.id,
                    device.id == (capturedB as DevicesData).activeDevice,
                    (capturedC as MutableState<*>).value as Boolean?,
                    loadingDevice,
                    LambdaGroup(20, device, deviceIds), lastUsed,
                    showLix, composer, 16777216, 0,
                )
                // The spacer sits inside the same replaceable group, so every device row, the last
                // one included, is followed by a gap of Dimens.instance.itemSpacing.
                Spacers.Spacer(
                    composer,
                    Modifier.height(Dimens.instance.itemSpacing),
                )
                composer.endReplaceableGroup()
            }
            else -> {
                val book = items[index] as HistoryBook
                composer.startReplaceableGroup(-477822785)
                // EvmeRia books pass null here, and every other type passes book.wordCount.
                val fileSize = if (book.type != BookType.EvmeRia) book.wordCount else null
                val date = UiComposables.flipUvVertically(book.added.f(), composer)
                @Suppress("UNUSED_VARIABLE")
                val filters = HistoryFilters.all
                // For kind 3, slot D holds the showOutOfLicense state.
                val showOutOfLicense = (capturedD as MutableState<*>).value as Boolean
                val lix = if (showLix) book.lix else null
                // Slot C's callback is bound to this book through LambdaGroup kind 22, and slot
                // B's onPlayClick through kind 23. Unlike kind 0, no duration is passed, and the
                // formatted date fills the slot that kind 0 leaves as an empty string.
                BookScreens.showLibraryBookCard(
                    null, book.materialId, book.title, book.type,
                    0f, fileSize, null, null,
                    capturedA as (Any?) -> Any?, LambdaGroup(22, book, capturedC as (Any?) -> Any?),
                    date, null, false, false, null,
                    0f, null, null, false,
                    showOutOfLicense, LambdaGroup(23, capturedB as Function1<*, *>, book),
                    false, null, null, null, null, false, null,
                    lix, null, false, null,
                    false, false, composer, 0, 0,
                    0, 0, 1877473489,
                    7,
                )
                composer.endReplaceableGroup()
            }
        }
    }
}
