/*
 * Renders one entry of the bookshelf list. An entry is a Pair of a BookshelfType and a list of
 * ids, and the code picks a branch from the type's ordinal, then looks the ids up in the shelf
 * lists passed in. Theme entries collect every matching theme shelf, and collection entries take
 * the first collection whose ids are all present. Standard entries take the shelf whose id equals
 * the first id, along with its view mode. Ordinal 3 draws the related-books rows and an optional
 * action bar. Each branch runs in its own keyed replaceable group inside one outer group for the
 * item.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.bookshelf.ui

import actionbar.ActionBars
import app.library3.ObservableStateWrapper
import androidx.compose.foundation.lazy.LazyItemScope
import app.ui.loans.AccountSetupCallbacks
import app.ui.loans.DispatchingFunction2
import app.layout.Arrangements
import app.layout.ColumnPolicies
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.BookshelfType
import com.dorbelia.core.models.CollectionBookshelf
import com.dorbelia.core.models.StandardBookshelf
import com.dorbelia.core.models.ThemeBookshelf
import app.animation.ComposeSpacers
import app.layoutnodes.LayoutMaterializer
import lazylist.LazyLists
import ui.Alignments
import app.modifier.ModifierCompanion
import node.NodeSetters
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import app.ordering.ComposerUpdater
import app.ui.NavigationLambda
import kotlinx.coroutines.CoroutineScope
import spacing.Spacers
import standardshelf.StandardShelf
import app.theme.Dimens
import themeshelf.ThemedShelves
import viewmode.ShelfViewMode
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.node.ComposeUiNode
import app.bookshelf.ui.GenreShelfRows

/** Item content for one bookshelf section in the bookshelf list. */
class BookshelfSectionLambda(
    val items: List<*>,
    val themeShelves: List<*>,
    val themeShelfState: CoroutineScope?,
    val onBookClick: AccountSetupCallbacks?,
    val onThemeAction: NavigationLambda?,
    val collectionShelves: List<*>,
    val standardShelves: List<*>,
    val showTitles: Boolean,
    val onBookLongClick: AccountSetupCallbacks?,
    val onStandardShelfAction: AccountSetupCallbacks?,
    val onShelfEvent: NavigationLambda?,
    val profile: BaseProfile?,
    val folderColors: Map<*, *>?,
    val onShelfItemAction: DispatchingFunction2?,
    val isSelectMode: Boolean,
    val viewModes: State<*>,
    val relatedBooks: List<*>?,
    val onRelatedAction: NavigationLambda?,
    val showRelatedBanner: Boolean,
    val addCollectionActionBarState: ObservableStateWrapper?
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        val dirty: Int
        // When changed and 0xe is 0, composer.changed(scope) supplies the bits: 4 if scope differs
        // from the last composition, 2 if not. Otherwise the caller's bits are kept.
        if ((changed and 0xe) == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or changed
        } else {
            dirty = changed
        }

        // The index bits (32 or 16) are added only for this test and are never stored in dirty.
        // Skipping needs the masked value to be exactly 146 while the composer is skipping. With
        // changed = 0 and nothing changed, the value is 2 or 16 = 18, which masks to 18, so the
        // body runs. Reaching 146 also needs bit 128, and only changed can supply it.
        if (((if ((changed and 0x70) == 0) dirty or (if (composer.changed(index)) 32 else 16) else dirty) and 0x2db) == 146 &&
            composer.skipping
        ) {
            // The content composed earlier for this item stays in place, and no shelf composable
            // is called.
            composer.skipToGroupEnd()
        } else {
            // Precondition: each rendered element is a Pair of a BookshelfType and a List of ids.
            // The index stays below items.size because BookshelfListLambda passes that size as the
            // item count.
            val entry = items[index] as Pair<*, *>
            composer.startReplaceableGroup(-193234370)
            val type = entry.first as BookshelfType
            val ids = entry.second as List<Any?>
            // Branches are chosen by ordinal, so reordering BookshelfType's constants changes
            // which branch each type takes.
            val ordinal = type.ordinal
            val modifier = ModifierCompanion.INSTANCE
            when (ordinal) {
                2 -> {
                    composer.startReplaceableGroup(-193301207)
                    // Nulls are dropped before the cast. matching therefore keeps the order of
                    // themeShelves, not of ids, and a shelf listed twice there is added twice.
                    val shelves = themeShelves.filterNotNull()
                    val matching = ArrayList<Any?>()
                    for (shelf in shelves) {
                        if (ids.contains((shelf as ThemeBookshelf).id)) {
                            matching.add(shelf)
                        }
                    }
                    // With no match nothing is drawn, but the group is still opened and closed, so
                    // the item composes empty.
                    if (!matching.isEmpty()) {
                        val padded = androidx.compose.foundation.layout.a_2.p(
                            modifier, 0.0f, Dimens.standard.sectionSpacing, 0.0f, 0.0f, 13
                        )
                        // Exactly one match passes 1, and any other count passes 50000; for
                        // example, 3 matching shelves give maxItems 50000.
                        val maxItems = if (matching.size == 1) 1 else 50000
                        ThemedShelves.show(padded, matching, maxItems, themeShelfState, onBookClick, onThemeAction, composer, 4160)
                    }
                    composer.endReplaceableGroup()
                }

                else -> {
                    val start = Alignments.start
                    var found: Any? = null
                    when (ordinal) {
                        1 -> {
                            composer.startReplaceableGroup(-192391047)
                            val iterator = collectionShelves.iterator()
                            while (iterator.hasNext()) {
                                val candidate = iterator.next()
                                // The first matching pair wins. containsAll is true for an empty
                                // collectionIds, so a collection with no ids matches any section.
                                // Extra ids in the section never block a match.
                                if (ids.containsAll(((candidate as Pair<*, *>).first as CollectionBookshelf).collectionIds)) {
                                    found = candidate
                                    break
                                }
                            }
                            val collection = found as Pair<*, *>?
                            if (collection != null) {
                                // The column node is built here by hand, with a measure policy for
                                // a top-arranged column aligned by start.
                                composer.startReplaceableGroup(-483455358)
                                val policy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, start, composer)
                                composer.startReplaceableGroup(-1323940314)
                                val keyHash = composer.compoundKeyHash
                                val localMap = composer.currentCompositionLocalMap
                                val factory = NodeSetters.constructor
                                val content = LayoutMaterializer.materializerOf(modifier)
                                composer.startReusableNode()
                                // createNode runs only while inserting, on first composition. On
                                // recomposition, useNode moves onto the existing node, and the
                                // setters below update it in place.
                                if (composer.inserting) {
                                    composer.createNode(factory)
                                } else {
                                    composer.useNode()
                                }
                                ComposerUpdater.set(composer, policy, NodeSetters.setMeasurePolicy)
                                ComposerUpdater.set(composer, localMap, NodeSetters.setLocalMap)
                                val setKeyHash = NodeSetters.setCompositeKeyHash
                                // The key hash is applied only when inserting or when it differs
                                // from the remembered value, so an unchanged hash is not reapplied
                                // on each recomposition.
                                if (composer.inserting || composer.rememberedValue() != keyHash) {
                                    composer.updateRememberedValue(keyHash)
                                    composer.apply(keyHash, setKeyHash)
                                }
                                (content as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                                composer.startReplaceableGroup(2058660585)
                                // ShelfRowLambda kind 0 casts books to a List and adds a leading
                                // item, then one item per book. onBookClick, onBookLongClick and
                                // showTitles arrive as primary, secondary and flag.
                                val books = collection.second as List<*>?
                                LazyLists.lazyRow(
                                    null, null, null, false, null, null, null, false,
                                    ShelfRowLambda(0, books, onBookClick, onBookLongClick, showTitles), composer, 0, 255
                                )
                                ComposeSpacers.endGroups(composer, false, true, false, false)
                            }
                            // Reached whether or not a collection matched, so the branch group
                            // closes in both cases.
                            composer.endReplaceableGroup()
                        }

                        0 -> {
                            composer.startReplaceableGroup(-190631239)
                            // The loop stops at the first StandardBookshelf whose id equals
                            // ids.first(). An empty standardShelves ends it with match = null
                            // before ids.first() is called. With shelves present but ids empty,
                            // ids.first() throws NoSuchElementException.
                            val shelfIterator = standardShelves.iterator()
                            var match: Any?
                            do {
                                if (!shelfIterator.hasNext()) {
                                    match = null
                                    break
                                }
                                match = shelfIterator.next()
                            } while ((match as StandardBookshelf).id != ids.first())
                            val bookshelf = match as StandardBookshelf?
                            if (bookshelf != null) {
                                // Unlike the other branches, this modifier comes from the item
                                // scope rather than the plain modifier.
                                val itemModifier = androidx.compose.foundation.lazy.a_2.c(scope)
                                // View modes are Pairs matched on their first value against
                                // ids.first(). found is still null here, because in this branch
                                // only this loop assigns it.
                                val modeIterator = (viewModes.value as List<*>).iterator()
                                while (modeIterator.hasNext()) {
                                    val candidate = modeIterator.next()
                                    val pair = candidate as Pair<*, *>
                                    if (ids.first() == pair.first) {
                                        found = candidate
                                        break
                                    }
                                }
                                // With no entry for the shelf, or an entry whose second is null,
                                // the shelf falls back to ShelfViewMode.Normal.
                                val modeEntry = found as Pair<*, *>?
                                val viewMode = (modeEntry?.second as ShelfViewMode?) ?: ShelfViewMode.Normal
                                StandardShelf.show(
                                    itemModifier, viewMode, bookshelf, onBookClick, onStandardShelfAction, onShelfEvent,
                                    profile, folderColors, onShelfItemAction, isSelectMode, composer, 153092608
                                )
                            }
                            composer.endReplaceableGroup()
                        }

                        3 -> {
                            composer.startReplaceableGroup(-189639828)
                            // Ordinal 3 always builds this column without any lookup in the shelf
                            // lists. It shows the related-books rows first, then, if
                            // showRelatedBanner is true, the add-collection action bar and a
                            // spacer built from sectionSpacing.
                            composer.startReplaceableGroup(-483455358)
                            val policy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, start, composer)
                            composer.startReplaceableGroup(-1323940314)
                            val keyHash = composer.compoundKeyHash
                            val localMap = composer.currentCompositionLocalMap
                            val factory = NodeSetters.constructor
                            val content = LayoutMaterializer.materializerOf(modifier)
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(factory)
                            } else {
                                composer.useNode()
                            }
                            ComposerUpdater.set(composer, policy, NodeSetters.setMeasurePolicy)
                            ComposerUpdater.set(composer, localMap, NodeSetters.setLocalMap)
                            val setKeyHash = NodeSetters.setCompositeKeyHash
                            if (composer.inserting || composer.rememberedValue() != keyHash) {
                                composer.updateRememberedValue(keyHash)
                                composer.apply(keyHash, setKeyHash)
                            }
                            (content as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                            composer.startReplaceableGroup(2058660585)
                            GenreShelfRows.show(relatedBooks, onRelatedAction, composer, 8)
                            composer.startReplaceableGroup(1385507829)
                            composer.endReplaceableGroup()
                            composer.startReplaceableGroup(1385524966)
                            // The banner group at 1385524966 is opened on every composition, so
                            // toggling showRelatedBanner changes only what that group contains.
                            if (showRelatedBanner) {
                                ActionBars.addCollectionActionBar(addCollectionActionBarState, composer, 0)
                                Spacers.spacer(
                                    composer,
                                    androidx.compose.foundation.layout.c.h(modifier, Dimens.standard.sectionSpacing)
                                )
                            }
                            ComposeSpacers.endGroups(composer, false, false, true, false)
                            composer.endReplaceableGroup()
                            composer.endReplaceableGroup()
                        }

                        else -> {
                            // Any other ordinal composes an empty keyed group, so an unhandled
                            // type renders nothing rather than failing.
                            composer.startReplaceableGroup(-188603312)
                            composer.endReplaceableGroup()
                        }
                    }
                }
            }
            composer.endReplaceableGroup()
        }
    }
}
