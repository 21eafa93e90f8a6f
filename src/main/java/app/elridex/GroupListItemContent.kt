/*
 * This renders one lazy-list item for groups[index]. From bookcasesByGroup it derives three
 * remembered states: the matching bookcase entry, the entry count and whether the book is present.
 * These are keyed on the map and the group, so they are rebuilt only when either changes. It then
 * emits a row node holding a column node with the group's action buttons. The showOrganization
 * flag chooses between two button calls, two row contents and two handler variants. Every start of
 * a group or node is paired with an end further down, in reverse order.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.elridex

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.listing.ListContext
import app.ui.groups.GroupRowComposables
import app.ui.groups.GroupTexts
import com.dorbelia.core.models.Book
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.Organization
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import n0.a
import com.dorbelia.library.R
/**
 * These are the arguments of the item-content callback: the item scope, the index, the Composer
 * and the caller's changed flags. groups is indexed by position, while items is only used to find
 * the last position.
 */
class GroupListItemContent(
    val groups: List<*>,
    val items: List<*>,
    val bookcasesByGroup: Map<String?, List<*>>,
    val book: Book?,
    val showOrganization: Boolean,
    val organizationsState: MutableState<Any?>,
    val onRemove: GroupBookcaseAction,
    val onAdd: GroupBookcaseAction,
) : Function4<Any?, Int, Composer, Int, Unit> {

    override fun invoke(listener: Any?, index: Int, composer: Composer, location: Int) {
        val itemScope = listener as LazyItemScope
        var dirty = location
        // When the caller's flags leave a slot undecided, the composer is asked directly and the
        // answer is recorded: 4 or 2 for the scope, 32 or 16 for the index.
        if ((location and 0xe) == 0) {
            dirty = (if (composer.changed(itemScope)) 4 else 2) or location
        }
        if ((location and 0x70) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // For example, location 0 with neither input changed gives dirty = 2 or 16 = 18, and 18
        // and 0x2db = 18, not 146. So the body still runs, and only flags the caller already
        // supplied can make it skip.
        if ((dirty and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        // The cast assumes every element of groups is a Group, and an index past its end throws.
        val group = groups.get(index) as Group
        composer.startReplaceableGroup(1691288852)
        // This is true only for the final index of items, which is a separate list from groups. It
        // is passed as the atBound argument of either button call.
        val atBound = index == items.size - 1

        // Each remembered state sits in its own replaceable group, and the three run in a fixed
        // order. rememberedValue reads whatever slot the composer is positioned at, so moving one
        // block would swap their cached values.
        composer.startReplaceableGroup(-1885106710)
        val booksByGroup = this.bookcasesByGroup
        val bookChanged = composer.changed(booksByGroup) or composer.changed(group)
        var bookcaseBookSlot = composer.rememberedValue()
        val empty = Composer.Empty
        val book = this.book
        if (bookChanged || bookcaseBookSlot == empty) {
            // Variant 1 yields the matching BookcaseBook or null. Because derivedStateOf wraps it,
            // readers only see a new value when the result changes.
            bookcaseBookSlot = derivedStateOf(FindBookcaseBook(booksByGroup, group, book, 1))
            composer.updateRememberedValue(bookcaseBookSlot)
        }
        val bookcaseBook = bookcaseBookSlot as State<Any?>
        composer.endReplaceableGroup()

        composer.startReplaceableGroup(-1885093602)
        val countChanged = composer.changed(booksByGroup) or composer.changed(group)
        var countSlot = composer.rememberedValue()
        if (countChanged || countSlot == empty) {
            // Variant 0 yields the size of the group's list, or 0 when the map has no entry for
            // the group's id. For example, a three-entry list gives 3.
            countSlot = derivedStateOf(LicenseLookup(booksByGroup, group, 0))
            composer.updateRememberedValue(countSlot)
        }
        val bookCount = countSlot as State<Any?>
        composer.endReplaceableGroup()

        composer.startReplaceableGroup(-1885084590)
        val selectedChanged = composer.changed(booksByGroup) or composer.changed(group)
        var selectedSlot = composer.rememberedValue()
        if (selectedChanged || selectedSlot == empty) {
            // Variant 0 yields true exactly when the same lookup as the entry state finds a match.
            selectedSlot = derivedStateOf(FindBookcaseBook(booksByGroup, group, book, 0))
            composer.updateRememberedValue(selectedSlot)
        }
        val isSelected = selectedSlot as State<Any?>
        composer.endReplaceableGroup()

        // Row holding the item column
        val modifierCompanion = Modifier
        val rowModifier = androidx.compose.foundation.layout.c.f(modifierCompanion, 1.0f)
        val rowArrangement = Arrangement.Center
        composer.startReplaceableGroup(693286680)
        val rowPolicy = n0.a0_2.a(rowArrangement, Alignment.Top, composer)
        composer.startReplaceableGroup(-1323940314)
        val rowKeyHash = composer.compoundKeyHash
        val rowLocals = composer.currentCompositionLocalMap
        val nodeFactory = ComposeUiNode.Constructor
        val rowContent = materializerOf(rowModifier)
        // A node is created the first time this position is inserted, and the existing node is
        // reused on later passes. The measure policy and the locals are then set on it.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        val setPolicy = ComposeUiNode.SetMeasurePolicy
        Updater<ComposeUiNode>(composer).set(rowPolicy, setPolicy)
        val setLocals = ComposeUiNode.SetResolvedCompositionLocals
        Updater<ComposeUiNode>(composer).set(rowLocals, setLocals)
        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
        // The key hash is applied only on insertion or when it differs from the remembered copy,
        // which avoids reapplying an unchanged value.
        if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
            composer.updateRememberedValue(rowKeyHash)
            composer.apply(rowKeyHash, setKeyHash)
        }
        (rowContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
        composer.startReplaceableGroup(2058660585)

        // Animated column with the group entry
        val itemModifier = itemScope.a(i0.e_2.s(600, 0, null, 6))
        val showOrganization = this.showOrganization
        // The column's second argument is 0.8f when showOrganization is set and 1.0f otherwise.
        val columnModifier = androidx.compose.foundation.layout.c.f(itemModifier, if (showOrganization) 0.8f else 1.0f)
        composer.startReplaceableGroup(-483455358)
        val columnPolicy = n0.t_2.a(Arrangement.Top, Alignment.Start, composer)
        composer.startReplaceableGroup(-1323940314)
        val columnKeyHash = composer.compoundKeyHash
        val columnLocals = composer.currentCompositionLocalMap
        val columnContent = materializerOf(columnModifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(columnPolicy, setPolicy)
        Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
        if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
            composer.updateRememberedValue(columnKeyHash)
            composer.apply(columnKeyHash, setKeyHash)
        }
        (columnContent as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
        composer.startReplaceableGroup(2058660585)

        val organizationsState = this.organizationsState
        val onRemove = this.onRemove
        val onAdd = this.onAdd
        // The two branches open different group keys, so switching showOrganization replaces the
        // button content instead of updating it in place. Both branches resolve the organization
        // name the same way.
        if (showOrganization) {
            composer.startReplaceableGroup(-1524968640)
            // The organization is matched by its id against group.organization; when nothing
            // matches, name stays null.
            val organization = (organizationsState.value as List<*>)
                .firstOrNull { org -> group.organization == (org as Organization).id } as Organization?
            val name = organization?.name
            // The fallback string lookup runs only when name is null. It is wrapped in its own
            // group so the composer's slot positions match whether or not it runs.
            composer.startReplaceableGroup(-1296113887)
            val orgName = name ?: GroupTexts.requireNonBlank(R.string.other_organization, composer)
            composer.endReplaceableGroup()
            val source = ListContext.Bookcase
            // Reading both derived values here subscribes this composition to them, so a change in
            // the group's bookcase entries recomposes this item.
            val selected = isSelected.value as Boolean
            val count = (bookCount.value as Number).toInt()
            // The handler receives the states themselves rather than their values, so on a click
            // it removes the entry that is current at that moment.
            val handler = BookcaseSelectHandler(book, isSelected, bookcaseBook, onRemove, group, onAdd, 0)
            val content = GroupRowContents.organizationRow
            GroupRowComposables.groupActionButtonsFor(
                modifierCompanion, orgName, source, false, handler, group, selected, false, atBound, count, content,
                composer, 262534, 6, 136,
            )
            composer.endReplaceableGroup()
        } else {
            composer.startReplaceableGroup(-1523240793)
            val organization = (organizationsState.value as List<*>)
                .firstOrNull { org -> group.organization == (org as Organization).id } as Organization?
            val name = organization?.name
            composer.startReplaceableGroup(-1296060351)
            val orgName = name ?: GroupTexts.requireNonBlank(R.string.other_organization, composer)
            composer.endReplaceableGroup()
            val source = ListContext.Bookcase
            val selected = isSelected.value as Boolean
            val count = (bookCount.value as Number).toInt()
            // Unlike the organization branch, this call passes null instead of the Modifier, uses
            // plainRow and builds the handler with variant 1.
            GroupRowComposables.groupActionButtons(
                null, orgName, source, false, BookcaseSelectHandler(book, isSelected, bookcaseBook, onRemove, group, onAdd, 1),
                group, selected, false, atBound, count, GroupRowContents.plainRow,
                composer, 262528, 6, 137,
            )
            composer.endReplaceableGroup()
        }
        sd.a_2.i(composer, androidx.compose.foundation.layout.c.h(modifierCompanion, 15))
        // These nine calls close, innermost first, the column groups and node, the row groups and
        // node, and the outer item group. Changing their count or order would leave the composer's
        // group stack unbalanced.
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
    }
}
