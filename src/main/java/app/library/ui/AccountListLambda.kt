/*
 * Builds a one-argument callback whose behaviour is fixed by the constructor used. The first
 * constructor makes a keyboard action that hides the soft keyboard and launches an
 * AccountUpdateCoroutine in the stored scope. The second makes a lazy-column builder that adds a
 * header item and then a list item. Both constructors fill the same fields with values of
 * different types, and invoke casts them back according to id. The two MutableState fields are
 * typed, so they pass through without casts.
 */
package app.library.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.account.AccountState
import app.browse.BrowseAction
import app.catalog.CatalogState
import app.common.AccountAction
import app.common.ProfileAction
import app.content.ContentState
import app.list.ListHeaderContent
import com.dorbelia.core.models.User
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.ui.loans.ListItemContent

/**
 * Id 0 is a keyboard action that starts the account update, id 1 fills a lazy column
 * with its header and list items.
 */
class AccountListLambda : Lambda<Unit>, (Any) -> Unit {
    /**
     * The first constructor sets 0 and the second sets 1. Any value other than 0 takes the list
     * branch.
     */
    val id: Int
    /**
     * Holds the nullable keyboard controller for id 0 and the first BrowseAction for id 1. A value
     * of the wrong type throws ClassCastException only when invoke runs.
     */
    val controllerOrAction: Any?
    val scopeOrContent: Any?
    val actionReference: Function<*>
    /**
     * Passed on unchanged, to AccountUpdateCoroutine for id 0 and to ListHeaderContent for id 1.
     */
    val enabled: Boolean
    /**
     * Holds the nullable User for id 0 and the CatalogState for id 1.
     */
    val userOrCatalog: Any?
    val stateOrListState: Any?
    val accountActionOrState: Any?
    val primaryState: MutableState<Any?>
    /**
     * Holds the second AccountState for id 0 and the item click callback for id 1.
     */
    val extraStateOrCallback: Any?
    val secondaryState: MutableState<Any?>

    /**
     * Keyboard-action constructor. super(1) declares one parameter, which matches
     * invoke(receiver).
     */
    constructor(
        keyboardController: SoftwareKeyboardController?,
        coroutineScope: CoroutineScope,
        profileAction: ProfileAction,
        enabled: Boolean,
        user: User?,
        accountState: AccountState,
        accountAction: AccountAction,
        primaryState: MutableState<Any?>,
        otherAccountState: AccountState,
        secondaryState: MutableState<Any?>,
    ) : super(1) {
        id = 0
        // May be null. In that case invoke skips hiding the keyboard but still launches the
        // update.
        controllerOrAction = keyboardController
        scopeOrContent = coroutineScope
        actionReference = profileAction
        this.enabled = enabled
        userOrCatalog = user
        stateOrListState = accountState
        accountActionOrState = accountAction
        this.primaryState = primaryState
        extraStateOrCallback = otherAccountState
        this.secondaryState = secondaryState
    }

    /**
     * List constructor. The receiver later passed to invoke must be a LazyListScope.
     */
    constructor(
        browseAction: BrowseAction,
        primaryState: MutableState<Any?>,
        contentState: ContentState,
        otherBrowseAction: BrowseAction,
        catalogState: CatalogState,
        enabled: Boolean,
        listState: LazyListState,
        onItemClick: (Any?) -> Unit,
        itemsState: State<*>,
        secondaryState: MutableState<Any?>,
    ) : super(1) {
        id = 1
        controllerOrAction = browseAction
        this.primaryState = primaryState
        scopeOrContent = contentState
        actionReference = otherBrowseAction
        userOrCatalog = catalogState
        this.enabled = enabled
        stateOrListState = listState
        extraStateOrCallback = onItemClick
        accountActionOrState = itemsState
        this.secondaryState = secondaryState
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any) {
        when (id) {
            // The receiver is ignored here. The keyboard is hidden first, then launch returns at
            // once, so invoke ends before the account update has run.
            0 -> {
                (controllerOrAction as SoftwareKeyboardController?)?.hide()
                (scopeOrContent as CoroutineScope).launch(
                    block = AccountUpdateCoroutine(
                        actionReference as ProfileAction,
                        enabled,
                        userOrCatalog as User?,
                        stateOrListState as AccountState,
                        accountActionOrState as AccountAction,
                        primaryState,
                        extraStateOrCallback as AccountState,
                        secondaryState,
                    )
                )
            }
            else -> {
                // Throws ClassCastException if invoke is given anything other than a
                // LazyListScope.
                val listScope = receiver as LazyListScope
                // The header receives both browse actions, the primary state, the content and
                // catalog state, and the enabled flag.
                val header = ListHeaderContent(
                    controllerOrAction as BrowseAction,
                    primaryState,
                    scopeOrContent as ContentState,
                    actionReference as BrowseAction,
                    userOrCatalog as CatalogState,
                    enabled,
                )
                // Added before the list item, so the header sits first in the column.
                listScope.item(
                    content = lazylist.LazyItems.composable<@Composable LazyItemScope.() -> Unit>(composableLambdaInstance(-977281290, true, header))
                )
                // The list item receives the list state, the click callback, the items state and
                // the secondary state.
                val items = ListItemContent(
                    stateOrListState as LazyListState,
                    extraStateOrCallback as (Any?) -> Unit,
                    accountActionOrState as State<*>,
                    secondaryState,
                    8,
                )
                listScope.item(
                    content = lazylist.LazyItems.composable<@Composable LazyItemScope.() -> Unit>(composableLambdaInstance(-337547681, true, items))
                )
            }
        }
    }
}
