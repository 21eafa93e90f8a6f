/*
 * Renders one lazy-list item per call: either a horizontal row of book cards or a single group
 * entry labelled with its organization's name, as chosen by kind. The two secondary constructors
 * fix kind and fill the same fields with different meanings, so a field's real type depends on the
 * branch that reads it. Both branches follow the same sequence. They fold change checks on the
 * item scope and index into a flag word, and skip when nothing changed. Otherwise they emit one
 * layout node and its children. Every started group or node is ended in reverse order.
 */
@file:Suppress("INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.bookshelf.ui

import androidx.compose.foundation.lazy.LazyItemScope
import app.bookcard.BookCards
import app.books.BookSource
import app.groups.GroupItems
import app.groups.actions.GroupAction
import app.groups.options.GroupItemOptions
import app.groups.selection.GroupClickLambda
import app.groups.selection.GroupSelectionLambda
import app.groups.status.GroupStatusLambda
import app.library3.ObservableStateWrapper
import app.ui.loans.AccountSetupCallbacks
import com.dorbelia.core.models.BaseProfile
import com.dorbelia.core.models.Book
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.LoanResponseType
import com.dorbelia.core.models.Organization
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.columnMeasurePolicy
import app.layout.ColumnPolicies.columnMeasurePolicy
import androidx.compose.foundation.layout.rowMeasurePolicy
import app.layout.RowPolicies.rowMeasurePolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.lazy.a
import n0.b
import com.dorbelia.library.R

/**
 * Lazy list item content. Kind 0 renders one row of book cards for the row at the
 * given index; kind 1 renders the group at the given index together with the name
 * of its organization.
 */
class BookShelfContent private constructor(
    val kind: Int,
    val items: List<*>,
    val scopeOrSelection: Any?,
    val columnsOrGroups: Any?,
    val booksOrOptions: Any?,
    val profileOrOrganizations: Any?,
    val lookupOrOnJoin: Any?,
    val loanStatuses: Map<*, *>,
    val showLix: Boolean,
    val onClick: Any?,
    val callbacksOrOrganization: Any?
) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * Row-of-cards form (kind 0). Arguments land in fields by position: groupedBooks becomes
     * items, boxScope scopeOrSelection, columnCount columnsOrGroups, booksById booksOrOptions,
     * profileState profileOrOrganizations, licenseLookup lookupOrOnJoin, onBookClick onClick and
     * holdCardCallbacks callbacksOrOrganization. invoke casts each field back to these types, so a
     * value of another shape fails only when the item is composed.
     */
    constructor(
        groupedBooks: ArrayList<*>,
        boxScope: BoxWithConstraintsScope,
        columnCount: MutableState<Any?>,
        booksById: BookSource,
        profileState: MutableState<Any?>,
        licenseLookup: ObservableStateWrapper,
        loanStatuses: Map<*, *>,
        showLix: Boolean,
        onBookClick: Function1<*, *>,
        holdCardCallbacks: AccountSetupCallbacks
    ) : this(
        0,
        groupedBooks,
        boxScope,
        columnCount,
        booksById,
        profileState,
        licenseLookup,
        loanStatuses,
        showLix,
        onBookClick,
        holdCardCallbacks
    )

    /**
     * Group form (kind 1). The parameter order differs from the field order: selectedGroups
     * becomes scopeOrSelection, allGroups columnsOrGroups, options booksOrOptions, organizations
     * profileOrOrganizations, onJoin lookupOrOnJoin, onLeave onClick and organization
     * callbacksOrOrganization. Here showLix chooses the expanded item over the plain one.
     */
    constructor(
        groups: List<*>,
        loanStatuses: Map<*, *>,
        selectedGroups: List<*>,
        allGroups: List<*>,
        showLix: Boolean,
        organizations: List<*>,
        options: GroupItemOptions,
        onJoin: GroupAction,
        onLeave: GroupAction,
        organization: Organization
    ) : this(
        1,
        groups,
        selectedGroups,
        allGroups,
        options,
        organizations,
        onJoin,
        loanStatuses,
        showLix,
        onLeave,
        organization
    )

    /**
     * Receives the item scope, the item index, the composer and the caller's change flags, in that
     * order, and always returns Unit. Any kind other than 0 takes the group branch.
     */
    override operator fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?
    ): Any? {
        when (kind) {
            0 -> {
                val itemScope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                // Bits 0xe describe the item scope argument. When the caller left them at zero,
                // the composer compares the scope with its last value and records 4 if it changed
                // or 2 if not.
                val dirty = if ((changed and 0xe) == 0) {
                    (if (composer.changed(itemScope)) 4 else 2) or changed
                } else {
                    changed
                }
                // Bits 0x70 do the same for the index, recording 32 if it changed or 16 if not.
                // The mask 0x2db (731) keeps bits 1, 2, 8, 16, 64, 128 and 512, and 146 requires
                // exactly 2, 16 and 128 among them. For example, changed = 128 with an unchanged
                // scope and index gives 128 or 2 or 16 = 146, so the whole body is skipped when
                // the composer is also skipping.
                if (((if ((changed and 0x70) == 0) dirty or (if (composer.changed(index)) 32 else 16) else dirty) and 0x2db) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // items must be an ArrayList whose entry at index is a list of numeric book
                    // ids; an index outside it throws.
                    val bookIds = (items as ArrayList<*>)[index] as List<*>
                    composer.startReplaceableGroup(-704175204)
                    // Centers the row: half of the width left over by the visible columns.
                    val modifier = androidx.compose.foundation.layout.a_2.n(
                        androidx.compose.foundation.layout.a_2.p(
                            androidx.compose.foundation.layout.c.f(Modifier, 1.0f),
                            0.0f, 0.0f, 0.0f, 10f, 7
                        ),
                        ((scopeOrSelection as BoxWithConstraintsScope).b() - ((columnsOrGroups as MutableState<Any?>).value as Number).toInt() * 170) / 2,
                        0.0f, 2
                    )
                    val arrangement = Arrangement.Start
                    composer.startReplaceableGroup(693286680)
                    // The row packs its children from the start and aligns them to the top; its
                    // measure policy is computed inside its own group.
                    val measurePolicy = rowMeasurePolicy(arrangement, Alignment.Top, composer, 0)
                    composer.startReplaceableGroup(-1323940314)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val factory = ComposeUiNode.Constructor
                    val content = materializerOf(modifier)
                    composer.startReusableNode()
                    // A node is created only on first insertion; on later passes the existing node
                    // is reused and only its properties are updated.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The composite key hash is written to the node only when inserting or when it
                    // differs from the remembered value, so it is not rewritten on every pass.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash)
                        composer.apply(keyHash, setKeyHash)
                    }
                    (content as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    composer.startReplaceableGroup(-1605231572)
                    // One card per id, in list order; an empty id list leaves an empty row.
                    for (number in bookIds) {
                        val bookId = (number as Number).toInt()
                        val book = (booksOrOptions as BookSource).bookById(bookId) as Book?
                        composer.startReplaceableGroup(-1605229401)
                        // The group around this check is opened and closed for every id, found or
                        // not. A missing book therefore leaves an empty group instead of shifting
                        // the groups of the cards after it.
                        if (book != null) {
                            val materialId = book.materialId
                            val title = book.title
                            val type = book.type
                            val wordCount = book.wordCount
                            // The profile state must hold a BaseProfile and the lookup state a
                            // Boolean, otherwise the casts throw; both are read once per card.
                            val readingVelocity = ((profileOrOrganizations as MutableState<Any?>).value as BaseProfile).readingVelocity
                            val enabled = (lookupOrOnJoin as ObservableStateWrapper).state.value as Boolean
                            val statuses = loanStatuses
                            // Worked cases: enabled with no entry for the material gives
                            // awaitingStatus true and notLoanable false. An entry of Loanable
                            // gives both false. Any other entry gives notLoanable true and
                            // awaitingStatus false. With enabled false and no entry, both are
                            // false.
                            val awaitingStatus = enabled && statuses[book.materialId] == null
                            val notLoanable = statuses[book.materialId] != null &&
                                statuses[book.materialId] != LoanResponseType.Loanable
                            val durationSeconds = book.durationSeconds
                            // book.lix is passed only when showLix is true, otherwise null.
                            val lix: Long? = if (showLix) book.lix else null
                            // onClick and callbacksOrOrganization are cast to their kind-0 types
                            // here. Every other card argument is a constant, so cards in a row
                            // differ only in book, profile and status values.
                            BookCards.bookCard(
                                null, materialId, title, type, 0.0f, wordCount, durationSeconds,
                                readingVelocity, onClick as Function1<*, *>,
                                callbacksOrOrganization as AccountSetupCallbacks,
                                null, null, false, false, null, 0.0f, null, null, false, false, null, notLoanable, null,
                                null, null, null, awaitingStatus, null, lix, null, false, null, false, false, composer, 0,
                                805306368, 6, 0, 1808268305, 7
                            )
                        }
                        composer.endReplaceableGroup()
                    }
                    // Closes, innermost first, the loop group, the content group, the node, the
                    // layout group, the row group and the item group opened above; the number of
                    // ends must match the starts.
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                }
            }

            else -> {
                val itemScope = p1 as LazyItemScope
                val index = (p2 as Number).toInt()
                val composer = p3 as Composer
                val changed = (p4 as Number).toInt()
                val dirty = if ((changed and 0xe) == 0) {
                    (if (composer.changed(itemScope)) 4 else 2) or changed
                } else {
                    changed
                }
                if (((if ((changed and 0x70) == 0) dirty or (if (composer.changed(index)) 32 else 16) else dirty) and 0x2db) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // items must hold Group objects; the one at index is rendered.
                    val group = items[index] as Group
                    composer.startReplaceableGroup(-1757342604)
                    composer.startReplaceableGroup(-1996353469)
                    val statuses = loanStatuses
                    // Using or instead of || makes both changed calls run on every pass, so each
                    // stored comparison value stays current. The derived state is rebuilt only
                    // when the statuses or the group changed, or when nothing has been remembered
                    // yet (Composer.Empty); otherwise the remembered one is reused.
                    val statusesChanged = composer.changed(statuses) or composer.changed(group)
                    var statusState = composer.rememberedValue()
                    val empty = Composer.Empty
                    if (statusesChanged || statusState === empty) {
                        statusState = derivedStateOf(GroupStatusLambda(statuses, group, 1))
                        composer.updateRememberedValue(statusState)
                    }
                    val groupStatus = statusState as State<Any?>
                    composer.endReplaceableGroup()
                    composer.startReplaceableGroup(-1996346594)
                    val selection = scopeOrSelection as List<*>
                    // Same remember pattern for the selection, keyed on the selected list and the
                    // group; its value sets the selected flag and the state itself is handed to
                    // the click handler.
                    val selectionChanged = composer.changed(selection) or composer.changed(group)
                    var selectedState = composer.rememberedValue()
                    if (selectionChanged || selectedState === empty) {
                        selectedState = derivedStateOf(GroupSelectionLambda(selection, group, 2))
                        composer.updateRememberedValue(selectedState)
                    }
                    val isSelected = selectedState as State<Any?>
                    composer.endReplaceableGroup()
                    // isLast compares against allGroups, not items. For example, with five entries
                    // in allGroups only index 4 is last.
                    val isLast = index == (columnsOrGroups as List<*>).size - 1
                    val modifierCompanion = Modifier
                    var organizationName: String? = null
                    val itemModifier = itemScope.a(i0.e_2.s(600, 0, null, 6))
                    composer.startReplaceableGroup(-483455358)
                    // The column stacks its children from the top and aligns them to the start; it
                    // is emitted with the same node sequence as the row branch.
                    val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    composer.startReplaceableGroup(-1323940314)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val factory = ComposeUiNode.Constructor
                    val content = materializerOf(itemModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash)
                        composer.apply(keyHash, setKeyHash)
                    }
                    (content as ComposableLambda)(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    // Fields are read back with the kind-1 types given by the group constructor.
                    val onLeave = onClick as GroupAction
                    val onJoin = lookupOrOnJoin as GroupAction
                    val options = booksOrOptions as GroupItemOptions
                    val detailed = showLix
                    val organization = callbacksOrOrganization as Organization
                    val organizations = profileOrOrganizations as List<*>
                    if (detailed) {
                        composer.startReplaceableGroup(-257137045)
                        // Finds the first organization whose id equals the group's organization.
                        // With none, organizationName stays null and the label falls back to a
                        // value obtained through R.string.other_organization.
                        val owner = organizations.firstOrNull {
                            val candidate = it as Organization
                            group.organization == candidate.id
                        } as Organization?
                        if (owner != null) {
                            organizationName = owner.name
                        }
                        // The fallback lookup sits in its own group, which is entered whether or
                        // not a name was found.
                        composer.startReplaceableGroup(-1670860947)
                        val label = organizationName ?: X8.r_2.I(R.string.other_organization, composer)
                        composer.endReplaceableGroup()
                        // Both derived states must yield Booleans, or the casts throw.
                        val selectedValue = isSelected.value as Boolean
                        val statusValue = groupStatus.value as Boolean
                        // GroupClickLambda receives onJoin, onLeave, the organization and the
                        // selection state itself rather than its value. It is built with kind 0
                        // here and kind 1 in the plain branch.
                        GroupItems.expandedGroupItem(
                            null, label, null, selectedValue,
                            GroupClickLambda(onJoin, onLeave, organization, isSelected, 0), group, false,
                            statusValue, isLast, 0, options, composer, 262144, 0, 581
                        )
                        composer.endReplaceableGroup()
                    } else {
                        // The plain branch repeats the same lookup and label fallback under a
                        // different group key, so the two branches keep separate groups.
                        composer.startReplaceableGroup(-255943917)
                        val owner = organizations.firstOrNull {
                            val candidate = it as Organization
                            group.organization == candidate.id
                        } as Organization?
                        if (owner != null) {
                            organizationName = owner.name
                        }
                        composer.startReplaceableGroup(-1670822707)
                        val label = organizationName ?: X8.r_2.I(R.string.other_organization, composer)
                        composer.endReplaceableGroup()
                        val selectedValue = isSelected.value as Boolean
                        val statusValue = groupStatus.value as Boolean
                        GroupItems.groupItem(
                            null, label, null, selectedValue,
                            GroupClickLambda(onJoin, onLeave, organization, isSelected, 1), group, false,
                            statusValue, isLast, 0, options, composer, 262144, 0, 581
                        )
                        // Only the plain branch makes this extra call after the item, with a
                        // modifier built from 15f.
                        sd.a_2.i(composer, androidx.compose.foundation.layout.c.h(modifierCompanion, 15f))
                        composer.endReplaceableGroup()
                    }
                    // Closes the content group, the column node, the layout group, the column
                    // group and the item group, in reverse order of opening.
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                }
            }
        }
        // Both branches, including the skipped path, end here with Unit.
        return Unit
    }

}
