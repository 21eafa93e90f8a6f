package app.elridex

import A0.K0_2
import A0.e0_2
import A0.g1_2
import A0.p_2
import app.listing.ListContext
import app.ui.groups.GroupRowComposables
import app.ui.groups.GroupTexts
import com.dorbelia.core.models.Book
import com.dorbelia.core.models.Group
import com.dorbelia.core.models.Organization
import com.google.android.gms.internal.mlkit_vision_barcode.b_2

class GroupListItemContent(
    val groups: List<*>,
    val items: List<*>,
    val bookcasesByGroup: Map<String?, List<*>>,
    val book: Book?,
    val showOrganization: Boolean,
    val organizationsState: e0_2,
    val onRemove: SetGroupDataJob,
    val onAdd: SetGroupDataJob,
) : Function4<Any?, Int, p_2, Int, Unit> {

    override fun invoke(listener: Any?, index: Int, composer: p_2, location: Int) {
        val itemScope = listener as androidx.compose.foundation.lazy.b_2
        var dirty = location
        // Where the caller passed no change info for a parameter, it is worked out here: 4 for
        // changed and 2 for same for the item scope, 32 and 16 for the index.
        if ((location and 0xe) == 0) {
            dirty = (if (composer.f(itemScope)) 4 else 2) or location
        }
        if ((location and 0x70) == 0) {
            dirty = dirty or (if (composer.d(index)) 32 else 16)
        }
        // 146 means both parameters are unchanged; together with a skipping composer, the row is
        // not recomposed.
        if ((dirty and 0x2db) == 146 && composer.D()) {
            composer.P()
            return
        }

        val group = groups.get(index) as Group
        composer.V(1691288852)
        // Marks the last row of the list.
        val atBound = index == items.size - 1

        composer.V(-1885106710)
        val booksByGroup = this.bookcasesByGroup
        val bookChanged = composer.f(booksByGroup) or composer.f(group)
        var bookcaseBookSlot = composer.L()
        val empty = A0.k.a
        val book = this.book
        // The derived state is rebuilt when the map or group changes, or when the slot is still
        // empty; otherwise the cached state object is reused.
        if (bookChanged || bookcaseBookSlot == empty) {
            bookcaseBookSlot = A0.r_2.C(FindBookcaseBook(booksByGroup, group, book, 1))
            composer.g0(bookcaseBookSlot)
        }
        val bookcaseBook = bookcaseBookSlot as g1_2
        composer.r(false)

        composer.V(-1885093602)
        val countChanged = composer.f(booksByGroup) or composer.f(group)
        var countSlot = composer.L()
        if (countChanged || countSlot == empty) {
            // Variant 0 counts the group's entries in this map, which here holds bookcase entries
            // rather than licenses.
            countSlot = A0.r_2.C(LicenseLookup(booksByGroup, group, 0))
            composer.g0(countSlot)
        }
        val bookCount = countSlot as g1_2
        composer.r(false)

        composer.V(-1885084590)
        val selectedChanged = composer.f(booksByGroup) or composer.f(group)
        var selectedSlot = composer.L()
        if (selectedChanged || selectedSlot == empty) {
            selectedSlot = A0.r_2.C(FindBookcaseBook(booksByGroup, group, book, 0))
            composer.g0(selectedSlot)
        }
        val isSelected = selectedSlot as g1_2
        composer.r(false)

        // Row holding the item column
        val modifierCompanion = N0.j_2.a
        val rowModifier = androidx.compose.foundation.layout.c.f(modifierCompanion, 1.0f)
        val rowArrangement = n0.j_2.e
        composer.V(693286680)
        val rowPolicy = n0.a0_2.a(rowArrangement, N0.a_2.a0, composer)
        composer.V(-1323940314)
        val rowKeyHash = composer.P
        val rowLocals = composer.n()
        val nodeFactory = i1.i_2.b
        val rowContent = util.delegate.W_2.j(rowModifier)
        composer.Y()
        // While inserting, a new layout node is created; otherwise the existing node is reused.
        if (composer.O) {
            composer.m(nodeFactory)
        } else {
            composer.j0()
        }
        val setPolicy = i1.i_2.f
        A0.r_2.T(composer, rowPolicy, setPolicy)
        val setLocals = i1.i_2.e
        A0.r_2.T(composer, rowLocals, setLocals)
        val setKeyHash = i1.i_2.h
        // The key hash is written only when inserting or when it differs from the stored one.
        if (composer.O || composer.L() != rowKeyHash) {
            b_2.y(rowKeyHash, composer, rowKeyHash, setKeyHash)
        }
        b_2.z(0, rowContent, K0_2(composer), composer, 2058660585)

        // Animated column with the group entry
        val itemModifier = itemScope.a(i0.e_2.s(600, 0, null, 6))
        val showOrganization = this.showOrganization
        // The column fills 80% of the width when the organization is shown and the full width
        // otherwise.
        val columnModifier = androidx.compose.foundation.layout.c.f(itemModifier, if (showOrganization) 0.8f else 1.0f)
        composer.V(-483455358)
        val columnPolicy = n0.t_2.a(n0.j_2.c, N0.a_2.d0, composer)
        composer.V(-1323940314)
        val columnKeyHash = composer.P
        val columnLocals = composer.n()
        val columnContent = util.delegate.W_2.j(columnModifier)
        composer.Y()
        if (composer.O) {
            composer.m(nodeFactory)
        } else {
            composer.j0()
        }
        A0.r_2.T(composer, columnPolicy, setPolicy)
        A0.r_2.T(composer, columnLocals, setLocals)
        if (composer.O || composer.L() != columnKeyHash) {
            b_2.y(columnKeyHash, composer, columnKeyHash, setKeyHash)
        }
        b_2.z(0, columnContent, K0_2(composer), composer, 2058660585)

        val organizationsState = this.organizationsState
        val onRemove = this.onRemove
        val onAdd = this.onAdd
        if (showOrganization) {
            composer.V(-1524968640)
            val organization = (organizationsState.value as List<*>)
                .firstOrNull { org -> group.organization == (org as Organization).id } as Organization?
            val name = organization?.name
            composer.V(-1296113887)
            // Falls back to a string resource when the group's organization is not in the list or
            // has no name.
            val orgName = name ?: GroupTexts.requireNonBlank(2131887309, composer)
            composer.r(false)
            val source = ListContext.Bookcase
            val selected = isSelected.value as Boolean
            val count = (bookCount.value as Number).toInt()
            val handler = BookcaseSelectHandler(book, isSelected, bookcaseBook, onRemove, group, onAdd, 0)
            val content = GroupRowContents.organizationRow
            GroupRowComposables.groupActionButtonsFor(
                modifierCompanion, orgName, source, false, handler, group, selected, false, atBound, count, content,
                composer, 262534, 6, 136,
            )
            composer.r(false)
        } else {
            composer.V(-1523240793)
            val organization = (organizationsState.value as List<*>)
                .firstOrNull { org -> group.organization == (org as Organization).id } as Organization?
            val name = organization?.name
            composer.V(-1296060351)
            val orgName = name ?: GroupTexts.requireNonBlank(2131887309, composer)
            composer.r(false)
            val source = ListContext.Bookcase
            val selected = isSelected.value as Boolean
            val count = (bookCount.value as Number).toInt()
            GroupRowComposables.groupActionButtons(
                null, orgName, source, false, BookcaseSelectHandler(book, isSelected, bookcaseBook, onRemove, group, onAdd, 1),
                group, selected, false, atBound, count, GroupRowContents.plainRow,
                composer, 262528, 6, 137,
            )
            composer.r(false)
        }
        // A spacer of 15 below the row.
        sd.a_2.i(composer, androidx.compose.foundation.layout.c.h(modifierCompanion, 15))
        // These closing calls match the groups and nodes opened above, innermost first; their
        // count and order must match.
        composer.r(false)
        composer.r(true)
        h0.c.u(composer, false, false, false, true)
        composer.r(false)
        composer.r(false)
        composer.r(false)
    }
}
