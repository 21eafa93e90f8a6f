package app.reader.ui

import app.actions.PanelAction
import app.locator.SimpleLocatorData
import app.reader.ReaderMode
import app.reader.ReaderViewState
import app.reader.TtsPlayer
import app.checkout.confirm.StateActionLambda
import app.theme.Dimens
import com.dorbelia.core.models.BookmarkV2
import com.dorbelia.core.models.ReaderSettingsV2

/**
 * Composes the header row (two tab buttons, a close button and an optional search button)
 * above the panel content.
 */
class ReaderSearchPanel(
    val bookmarks: List<BookmarkV2>,
    val sheetState: y0.t1_2,
    val onDismiss: (Any?) -> Unit,
    val searchController: ReaderViewState,
    val settings: ReaderSettingsV2,
    val onQuery: (Any?, Any?) -> Unit,
    val onOpen: (Any?) -> Unit,
    val onSelect: (Any?) -> Unit,
    val pageId: Long,
    val onJump: (Any?) -> Unit,
    val queryState: A0.e0_2<Any?>,
    val listState: A0.e0_2<Any?>,
    val scrollState: A0.e0_2<Any?>,
    val scope: Mc.e_2,
    val focusState: A0.e0_2<Any?>,
    val textStyleState: A0.g1_2<T0.s_2>,
    val onClose: () -> Unit,
    val viewModel: TtsPlayer?,
    val loadingState: A0.g1_2<Boolean>,
    val dismissState: A0.e0_2<Any?>,
    val densityState: A0.g1_2<C1.e_2>,
    val hiddenState: A0.e0_2<Boolean>,
    val onCancel: (ReaderMode) -> Unit,
    val keyboardState: A0.e0_2<Any?>,
    val onSubmit: suspend (SimpleLocatorData, Any?) -> Unit,
) : (A0.p_2, Int) -> Unit {
    override fun invoke(
        composer: A0.p_2,
        changed: Int,
    ) {
        // Skips composition when nothing changed and the composer allows skipping.
        if ((changed and 0b1011) == 0b0010 && composer.D()) {
            composer.P()
        } else {
            val modifier = N0.j_2.a
            val columnModifier = androidx.compose.foundation.layout.c.d(modifier, 1f)
            composer.V(-483455358)
            val columnPolicy = n0.t_2.a(n0.j_2.c, N0.a_2.d0, composer)
            composer.V(-1323940314)
            // The key hash must be read before the node is emitted; it is compared after emission
            // to decide whether to store it again.
            val columnKeyHash = composer.P
            val columnLocals = composer.n()
            val nodeFactory = i1.i_2.b
            val columnContent = util.delegate.W_2.j(columnModifier)
            composer.Y()
            // When inserting, a new layout node is created with the factory; otherwise the
            // existing node is reused.
            if (composer.O) {
                composer.m(nodeFactory)
            } else {
                composer.j0()
            }
            val setMeasurePolicy = i1.i_2.f
            A0.r_2.T(composer, columnPolicy, setMeasurePolicy)
            val setLocals = i1.i_2.e
            A0.r_2.T(composer, columnLocals, setLocals)
            val setKeyHash = i1.i_2.h
            // The key hash is written on insertion, or when the stored value differs.
            if (composer.O || composer.L() != columnKeyHash) {
                com.google.android.gms.internal.mlkit_vision_barcode.b_2.y(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            com.google.android.gms.internal.mlkit_vision_barcode.b_2.z(0, columnContent, A0.K0_2(composer), composer, 2058660585)

            // Header box with horizontal and top padding from the theme spacing
            val widthModifier = androidx.compose.foundation.layout.c.f(modifier, 1f)
            val spacing = Dimens.spacing
            val horizontal = spacing.horizontal
            // The bottom padding is left at its default.
            val boxModifier = androidx.compose.foundation.layout.a_2.p(widthModifier, horizontal, spacing.top, horizontal, 0f, 8)
            composer.V(733328855)
            val boxAlignment = N0.a_2.a
            val boxPolicy = n0.p_2.c(boxAlignment, false, composer)
            composer.V(-1323940314)
            val boxKeyHash = composer.P
            val boxLocals = composer.n()
            val boxContent = util.delegate.W_2.j(boxModifier)
            composer.Y()
            if (composer.O) {
                composer.m(nodeFactory)
            } else {
                composer.j0()
            }
            A0.r_2.T(composer, boxPolicy, setMeasurePolicy)
            A0.r_2.T(composer, boxLocals, setLocals)
            if (composer.O || composer.L() != boxKeyHash) {
                com.google.android.gms.internal.mlkit_vision_barcode.b_2.y(boxKeyHash, composer, boxKeyHash, setKeyHash)
            }
            com.google.android.gms.internal.mlkit_vision_barcode.b_2.z(0, boxContent, A0.K0_2(composer), composer, 2058660585)
            val boxScope = androidx.compose.foundation.layout.b_2.a

            // Row with the two tab buttons
            val rowModifier = boxScope.a(modifier, boxAlignment)
            // Each group opened here must be closed in the same order, or the composer's slot
            // table becomes unbalanced.
            composer.V(693286680)
            val rowPolicy = n0.a0_2.a(n0.j_2.a, N0.a_2.a0, composer)
            composer.V(-1323940314)
            val rowKeyHash = composer.P
            val rowLocals = composer.n()
            val rowContent = util.delegate.W_2.j(rowModifier)
            composer.Y()
            if (composer.O) {
                composer.m(nodeFactory)
            } else {
                composer.j0()
            }
            A0.r_2.T(composer, rowPolicy, setMeasurePolicy)
            A0.r_2.T(composer, rowLocals, setLocals)
            if (composer.O || composer.L() != rowKeyHash) {
                com.google.android.gms.internal.mlkit_vision_barcode.b_2.y(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            rowContent.invoke(A0.K0_2(composer), composer, 0)
            composer.V(2058660585)
            // Index 0 and 1 select the two header tabs; index 2 is used below for the content tab.
            val firstTabAction = TabNavigationAction(queryState, listState, scrollState, scope, sheetState, focusState, 0)
            app.animation2.U0_2.a(
                firstTabAction,
                null,
                false,
                null,
                I0.f_2.b(composer, 1108005093, TabIconContent(textStyleState, 0)),
                composer,
                24576,
                14,
            )
            app.animation2.U0_2.a(
                TabNavigationAction(queryState, listState, scrollState, scope, sheetState, focusState, 1),
                null,
                false,
                null,
                I0.f_2.b(composer, 370433870, TabIconContent(textStyleState, 1)),
                composer,
                24576,
                14,
            )
            // Closes the row's groups and node before the close button is placed in the box.
            h0.c.u(composer, false, true, false, false)

            // The close button is aligned separately within the box from the tab row.
            val closeModifier = boxScope.a(modifier, N0.a_2.c)
            app.animation2.U0_2.a(
                PanelAction(20, onClose, viewModel),
                closeModifier,
                false,
                null,
                I0.f_2.b(composer, -1081983031, TabIconContent(textStyleState, 2)),
                composer,
                24576,
                12,
            )
            composer.V(-1983569394)
            // The optional button is shown only while the loading flag is true.
            if (loadingState.value) {
                val label = X8.r_2.I(2131886937, composer)
                val composed = boxScope.a(modifier, N0.a_2.b)
                composer.V(-1983562046)
                // The click lambda is remembered, so it is created only on first composition and
                // reused on recomposition.
                var value = composer.L()
                if (value == A0.k.a) {
                    value = StateActionLambda(15, dismissState)
                    composer.g0(value)
                }
                @Suppress("UNCHECKED_CAST")
                val onClick = value as () -> Unit
                composer.r(false)
                X8.r_2.a(
                    label, composed, null, 0L, null, false, null, null, onClick, false, false, null, null, null,
                    false, false, false, null, composer, 100663296, 0, 261884,
                )
            }
            // Closes the header box and the loading group before the panel content is composed
            // below the header.
            h0.c.u(composer, false, false, true, false)
            composer.r(false)

            val hasBookmarks = !bookmarks.isEmpty()
            // The content treats any sheet value other than Hidden as visible.
            val sheetVisible = sheetState.c() != y0.u1_2.Hidden
            val density = densityState.value.a
            val notHidden = !hiddenState.value
            val tint = textStyleState.value.a
            val contentTabAction = TabNavigationAction(queryState, listState, scrollState, scope, sheetState, focusState, 2)
            val modeSelector = ReadingModeSelector(
                queryState,
                listState,
                scrollState,
                focusState,
                keyboardState,
                hiddenState,
                scope,
                bookmarksModes(),
                viewModel,
                searchController,
                onCancel,
                sheetState,
            )
            // Adapts the two-argument submit callback to a single-locator call.
            val submitRunner = ActionRunner(onSubmit)
            ReaderScreens.searchPanelContent(
                onDismiss,
                searchController,
                settings,
                contentTabAction,
                modeSelector,
                onQuery,
                onOpen,
                onSelect,
                pageId,
                onJump,
                submitRunner::run,
                hasBookmarks,
                sheetVisible,
                density,
                notHidden,
                tint,
                composer,
                262720,
                8,
            )
            h0.c.u(composer, false, true, false, false)
        }
    }

    /**
     * Unchecked cast: the list elements are not converted, and a non-mode element fails only when
     * it is read as a mode.
     */
    @Suppress("UNCHECKED_CAST")
    private fun bookmarksModes(): List<ReaderMode> = bookmarks as List<ReaderMode>
}
