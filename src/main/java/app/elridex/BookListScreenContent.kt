/*
 * Builds the book list screen in two stages driven by index. Any index other than 0 wraps the
 * screen in BoxWithConstraints and hands it a new index-0 instance holding the same states as its
 * content. That inner instance reads the available width and shows the search and filter screen
 * when showFilters is true. It then lays out a column with the top bar above a LazyColumn filled
 * by BookSectionsLazyContent. Filter callbacks live in the composer's slots and are rebuilt only
 * when their keyed states change, and every started group and node is closed in reverse order so
 * the slot table stays consistent.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.elridex

import actions.ActionLambdas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.columnMeasurePolicy
import app.layout.ColumnPolicies.columnMeasurePolicy
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.ScreenTopBar
import app.ui.components.StateLambdas
import app.ui.shared.UiComposables
import com.dorbelia.core.models.Book
import com.dorbelia.core.models.Organization
import androidx.compose.runtime.internal.ComposableLambda
import com.dorbelia.library.R
import androidx.compose.material.BottomSheetScaffoldState
import kotlinx.coroutines.CoroutineScope

/**
 * Only the values of showFilters, selectedOrganization, organizations and filterEnabled are read
 * here; every other holder is forwarded from the outer stage to the inner one and then to
 * BookSectionsLazyContent.
 */
class BookListScreenContent(
    private val searchQuery: MutableState<String>,
    private val showFilters: MutableState<Boolean>,
    private val filterPanelFlag: Boolean,
    private val selectedOrganization: MutableState<Organization?>,
    private val organizations: State<List<*>>,
    private val filterEnabled: MutableState<Boolean>,
    private val selectedFilter: MutableState<*>,
    private val navController: () -> Unit,
    private val sections: Map<*, *>,
    private val searchFilters: State<*>,
    private val panelScope: CoroutineScope,
    private val panelState: BottomSheetScaffoldState,
    private val itemStates: Map<*, *>,
    private val selectedBook: Book?,
    private val selectedItem: MutableState<*>,
    private val primaryAction: BookItemAction,
    private val secondaryAction: BookItemAction,
    private val primaryResults: State<List<*>>,
    private val secondaryResults: State<List<*>>,
    private val index: Int,
) : Function3<Any, Composer, Int, Unit> {

    override fun invoke(arg1: Any, composer: Composer, changed: Int) {
        when (index) {
            0 -> {
                val boxScope = arg1 as BoxWithConstraintsScope
                // When the low bits of changed carry no information about boxScope, the composer
                // is asked: 4 is ORed in if the scope changed, 2 if it did not.
                val dirty = if ((changed and 0xe) == 0) changed or (if (composer.changed(boxScope)) 4 else 2) else changed
                // Worked case: changed = 16 with an unchanged scope gives dirty = 18, and 18 and
                // 0x5b = 18, so it skips if the composer allows; a changed scope gives 20, which
                // masks to 16 and recomposes.
                if ((dirty and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // A width of 600.dp or more counts as wide and later becomes
                    // BookSectionsLazyContent's isGridLayout; for example 599.dp is narrow and
                    // 600.dp is wide.
                    val isWide = boxScope.maxWidth >= 600.dp
                    // This group surrounds the conditional SearchScreen, so the groups after it
                    // keep their position whether showFilters is true or false.
                    composer.startReplaceableGroup(1009738850)
                    val showFilters = this.showFilters
                    val showFiltersValue = showFilters.value
                    val searchQuery = this.searchQuery
                    // Reading showFilters.value here, inside composition, ties whether this block
                    // is present to that state.
                    if (showFiltersValue) {
                        val organization = selectedOrganization.value
                        val organizationList = organizations.value
                        val filterEnabledValue = filterEnabled.value

                        // Each callback is remembered and recreated only when its states change
                        composer.startReplaceableGroup(1009742887)
                        // composer.changed compares the state holders, not their values, so the
                        // callback is rebuilt when a different holder is passed, not when the
                        // query text changes.
                        val selectionChanged = composer.changed(searchQuery) or composer.changed(showFilters)
                        var onOrganizationSelected = composer.rememberedValue()
                        // Composer.Empty means nothing has been stored in this slot yet, as on the
                        // first composition, so the callback is created then as well.
                        if (selectionChanged || onOrganizationSelected == Composer.Empty) {
                            onOrganizationSelected = ActionLambdas(
                                selectedOrganization,
                                selectedFilter,
                                searchQuery,
                                filterEnabled,
                                showFilters,
                                10
                            )
                            composer.updateRememberedValue(onOrganizationSelected)
                        }
                        composer.endReplaceableGroup()

                        // Dismiss and close each get a StateLambdas built over showFilters with a
                        // different index, each in its own group so their slots stay apart.
                        composer.startReplaceableGroup(1009756787)
                        val dismissChanged = composer.changed(showFilters)
                        var onDismiss = composer.rememberedValue()
                        if (dismissChanged || onDismiss == Composer.Empty) {
                            onDismiss = StateLambdas(23, showFilters)
                            composer.updateRememberedValue(onDismiss)
                        }
                        composer.endReplaceableGroup()

                        composer.startReplaceableGroup(1009758547)
                        val closeChanged = composer.changed(showFilters)
                        var onClose = composer.rememberedValue()
                        if (closeChanged || onClose == Composer.Empty) {
                            onClose = StateLambdas(24, showFilters)
                            composer.updateRememberedValue(onClose)
                        }
                        composer.endReplaceableGroup()

                        composer.startReplaceableGroup(1009762289)
                        val applyChanged = composer.changed(searchQuery) or composer.changed(showFilters)
                        var onApply = composer.rememberedValue()
                        if (applyChanged || onApply == Composer.Empty) {
                            val filterAction = FilterLambdas(filterEnabled, selectedOrganization, searchQuery, showFilters, 0)
                            composer.updateRememberedValue(filterAction)
                            onApply = filterAction
                        }
                        composer.endReplaceableGroup()

                        // SearchScreen gets the organization list, selection and filter flag read
                        // above, plus the four remembered callbacks cast to their function types.
                        UiComposables.SearchScreen(
                            organizationList,
                            organization,
                            onOrganizationSelected as Function1<*, *>,
                            onDismiss as Function0<*>,
                            onClose as Function0<*>,
                            onApply as Function0<*>,
                            filterEnabledValue,
                            filterPanelFlag,
                            composer,
                            72
                        )
                    }
                    composer.endReplaceableGroup()

                    // Column: top bar above the book list
                    composer.startReplaceableGroup(-483455358)
                    val modifier = Modifier
                    // Arrangement.Top with Alignment.Start stacks the children from the top,
                    // aligned to the start edge.
                    val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    composer.startReplaceableGroup(-1323940314)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val factory = ComposeUiNode.Constructor
                    val materializer = materializerOf(modifier)
                    // On first insertion a new ComposeUiNode is created from the factory; on later
                    // passes the existing node is reused.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // Updater writes the measure policy and composition locals only when the node
                    // is new or the value differs from what it already holds.
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The slot read here holds the last applied key hash, so the setter runs on
                    // insertion or when the hash differs, not on every recomposition.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash)
                        composer.apply(compositeKeyHash, setCompositeKeyHash)
                    }
                    (materializer as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)

                    // The title resolves R.string.book_list_title in the current composition, and
                    // navController is handed to the top bar as a plain callback.
                    ScreenTopBar(
                        null,
                        stringResource(R.string.book_list_title, composer),
                        null,
                        false,
                        false,
                        R.drawable.ic_back,
                        null,
                        this.navController,
                        null,
                        composer,
                        0,
                        349
                    )
                    // LazyColumn receives a new BookSectionsLazyContent on every pass, built from
                    // isWide and the forwarded states; this is where the list's rows are declared.
                    LazyColumn(
                        androidx.compose.foundation.layout.c.f(modifier, 1.0f),
                        null,
                        null,
                        false,
                        null,
                        null,
                        null,
                        false,
                        BookSectionsLazyContent(
                            isWide,
                            sections,
                            showFilters,
                            searchQuery,
                            selectedFilter,
                            filterEnabled,
                            searchFilters,
                            panelScope,
                            panelState,
                            itemStates,
                            selectedBook,
                            selectedItem,
                            primaryAction,
                            secondaryAction,
                            primaryResults,
                            secondaryResults
                        ),
                        composer,
                        6,
                        254
                    )

                    // Closing mirrors the opening order: the content group, then the node, then
                    // the layout group and the column group.
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                }
            }
            else -> {
                // This outer stage checks only the skip condition on changed; for example changed
                // = 16 with composer.skipping true skips without rebuilding the box.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // composableLambda is created with tracking on and wraps a new instance whose
                    // index is 0, so the box calls the inner stage with its
                    // BoxWithConstraintsScope as the first argument.
                    BoxWithConstraints(
                        null,
                        null,
                        false,
                        composableLambda(
                            composer,
                            460903248,
                            true,
                            BookListScreenContent(
                                searchQuery,
                                showFilters,
                                filterPanelFlag,
                                selectedOrganization,
                                organizations,
                                filterEnabled,
                                selectedFilter,
                                navController,
                                sections,
                                searchFilters,
                                panelScope,
                                panelState,
                                itemStates,
                                selectedBook,
                                selectedItem,
                                primaryAction,
                                secondaryAction,
                                primaryResults,
                                secondaryResults,
                                0
                            )
                        ),
                        composer,
                        3072,
                        7
                    )
                }
            }
        }
    }
}
