/*
 * Wraps four composable screen calls as (Composer, Int) -> Unit: an organization header, a
 * material collection screen, an organization picker and a checkout book item. Each public
 * constructor stores its arguments in the same untyped slots of the private constructor and tags
 * them with a switch index (0, 4, 2 and 1 in declaration order). invoke casts the slots back and
 * forwards them to the matching composable with the composer it was given. The flags it passes
 * come from the captured changedFlags, and the changed argument is not read.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.library.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.materializerOfWithCompositionLocalInjection
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Density
import androidx.paging.PagingData
import app.bookstate.CheckoutBookState
import app.bookstatus.BookStatus
import app.checkoutbook.CheckoutBookComposables
import app.collections.CollectionScreens
import app.organizations.OrganizationComposables
import app.ui.compose.BookItemActions
import app.ui2.MultiActionLambda
import com.dorbelia.core.models.AppThemeData
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.Book
import com.dorbelia.core.models.ICheckoutBook
import com.dorbelia.core.models.MaterialCollection
import com.dorbelia.core.models.Organization
import kotlinx.coroutines.flow.Flow

// Several composable bodies share this class; switchIndex selects the one to run.
class ScreenLambda private constructor(
    private val switchIndex: Int,
    private val target: Any?,
    private val enabled: Boolean,
    private val subject: Any?,
    private val extra: Any?,
    private val showActions: Boolean,
    private val onAction: Any?,
    private val secondary: Any?,
    private val items: Any?,
    private val changedFlags: Int,
) : (Composer, Int) -> Unit {

    /**
     * Index 0: target holds modifier, subject holds organization, extra holds data and secondary
     * holds onSelect.
     */
    constructor(
        modifier: Modifier,
        enabled: Boolean,
        organization: Organization,
        data: AppThemeData,
        showActions: Boolean,
        onAction: (Any?) -> Unit,
        onSelect: MultiActionLambda,
        items: List<*>,
        changedFlags: Int,
    ) : this(0, modifier, enabled, organization, data, showActions, onAction, onSelect, items, changedFlags)

    /**
     * Index 4, which runs in the else branch: target holds state, subject holds book, extra holds
     * progress, onAction holds onClick, secondary holds status and items holds actions.
     */
    constructor(
        state: CheckoutBookState,
        book: ICheckoutBook,
        onClick: (Any?) -> Unit,
        progress: Float?,
        status: BookStatus,
        enabled: Boolean,
        showActions: Boolean,
        actions: BookItemActions,
        changedFlags: Int,
    ) : this(4, state, enabled, book, progress, showActions, onClick, status, actions, changedFlags)

    /**
     * Index 2: target holds onFirstAction, extra holds onSecondAction, secondary holds
     * onThirdAction and onAction holds onSelect. invoke casts the three no-argument actions back
     * in that same order.
     */
    constructor(
        items: List<*>,
        organization: Organization,
        onSelect: (Any?) -> Unit,
        onFirstAction: () -> Unit,
        onSecondAction: () -> Unit,
        onThirdAction: () -> Unit,
        enabled: Boolean,
        showActions: Boolean,
        changedFlags: Int,
    ) : this(2, onFirstAction, enabled, organization, onSecondAction, showActions, onSelect, onThirdAction, items, changedFlags)

    /**
     * Index 1: target holds onBack, subject holds collection, extra holds source and secondary
     * holds onSecondAction, while items holds profile rather than a list.
     */
    constructor(
        onBack: () -> Unit,
        collection: MaterialCollection,
        source: Flow<PagingData<Book>>,
        enabled: Boolean,
        onAction: (Any?) -> Unit,
        onSecondAction: (Any?) -> Unit,
        showActions: Boolean,
        profile: BaseProfile,
        changedFlags: Int,
    ) : this(1, onBack, enabled, collection, source, showActions, onAction, onSecondAction, profile, changedFlags)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // Branches are checked as 0, 1, 2 and then else. Any index other than 0, 1 or 2 lands in
        // the checkout book branch, and that is where index 4 goes.
        when (switchIndex) {
            0 -> {
                // The lowest bit of the captured changedFlags is set before updateChangedFlags
                // runs, and each branch repeats this same step.
                val flags = updateChangedFlags(changedFlags or 1)
                LibraryComposables.organizationHeader(
                    target as Modifier,
                    enabled,
                    subject as Organization,
                    extra as AppThemeData,
                    showActions,
                    onAction as (Any?) -> Unit,
                    secondary as MultiActionLambda,
                    items as List<*>,
                    composer,
                    flags,
                )
            }

            1 -> {
                val flags = updateChangedFlags(changedFlags or 1)
                // The cast to Flow<PagingData<Book>> is unchecked, because only the Flow type is
                // verified at runtime. A wrong element type therefore shows up later, when items
                // are collected.
                CollectionScreens.materialCollectionScreen(
                    target as () -> Unit,
                    subject as MaterialCollection,
                    extra as Flow<PagingData<Book>>,
                    enabled,
                    onAction as (Any?) -> Unit,
                    secondary as (Any?) -> Unit,
                    showActions,
                    items as BaseProfile,
                    composer,
                    flags,
                )
            }

            2 -> {
                val flags = updateChangedFlags(changedFlags or 1)
                // Argument order differs from slot order: items comes first, and target, extra and
                // secondary supply the first, second and third actions.
                OrganizationComposables.organizationPicker(
                    items as List<*>,
                    subject as Organization,
                    onAction as (Any?) -> Unit,
                    target as () -> Unit,
                    extra as () -> Unit,
                    secondary as () -> Unit,
                    enabled,
                    showActions,
                    composer,
                    flags,
                )
            }

            else -> {
                val flags = updateChangedFlags(changedFlags or 1)
                // extra may be null here, because progress is a nullable Float.
                CheckoutBookComposables.checkoutBookItem(
                    target as CheckoutBookState,
                    subject as ICheckoutBook,
                    onAction as (Any?) -> Unit,
                    extra as Float?,
                    secondary as BookStatus,
                    enabled,
                    showActions,
                    items as BookItemActions,
                    composer,
                    flags,
                )
            }
        }
    }
}
