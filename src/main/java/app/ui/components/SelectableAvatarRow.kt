package app.ui.components

import androidx.compose.foundation.layout.HorizontalAlignElement
import app.animation2.t3_2

/**
 * Holds one of two row composables, chosen by which constructor built it. The two constructors
 * take the same values in a different order, and only the kind they set differs.
 */
class SelectableAvatarRow : (A0.p_2, Int) -> Unit {
    // 0: restarts the row composable, 1: draws the row content
    private val kind: Int
    private val isSelected: Boolean
    private val selectedIndex: Int
    private val itemCount: Int
    private val changedBits: Int
    private val otherChangedBits: Int
    private val onClick: () -> Unit

    constructor(
        onClick: () -> Unit,
        selectedIndex: Int,
        itemCount: Int,
        isSelected: Boolean,
        changedBits: Int,
        otherChangedBits: Int
    ) {
        this.kind = 0
        this.onClick = onClick
        this.selectedIndex = selectedIndex
        this.itemCount = itemCount
        this.isSelected = isSelected
        this.changedBits = changedBits
        this.otherChangedBits = otherChangedBits
    }

    constructor(
        isSelected: Boolean,
        selectedIndex: Int,
        itemCount: Int,
        changedBits: Int,
        otherChangedBits: Int,
        onClick: () -> Unit
    ) {
        this.kind = 1
        this.isSelected = isSelected
        this.selectedIndex = selectedIndex
        this.itemCount = itemCount
        this.changedBits = changedBits
        this.otherChangedBits = otherChangedBits
        this.onClick = onClick
    }

    override fun invoke(composer: A0.p_2, changed: Int) {
        when (kind) {
            0 -> {
                // Setting the lowest bit forces this restart to recompose rather than skip. The
                // original changed bits are passed along with it.
                val i = A0.r_2.V(changedBits or 1)
                i4.a_2.h(onClick, selectedIndex, itemCount, isSelected, composer, i, otherChangedBits)
            }
            else -> {
                // When nothing changed and skipping is allowed, the previous row output is reused.
                if ((changed and 0xb) == 2 && composer.D()) {
                    composer.P()
                } else {
                    // Opens the outer column group. It is closed by the u and r calls at the end
                    // of this branch, which run whether or not the item is selected.
                    composer.V(-483455358)
                    val modifier = N0.j_2.a
                    val topArrangement = n0.j_2.c
                    val start = N0.a_2.d0
                    val columnPolicy = n0.t_2.a(topArrangement, start, composer)
                    composer.V(-1323940314)
                    val keyHash = composer.P
                    val localMap = composer.n()
                    val factory = i1.i_2.b
                    val columnContent = util.delegate.W_2.j(modifier)
                    composer.Y()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    val setMeasurePolicy = i1.i_2.f
                    A0.r_2.T(composer, columnPolicy, setMeasurePolicy)
                    val setLocalMap = i1.i_2.e
                    A0.r_2.T(composer, localMap, setLocalMap)
                    val setKeyHash = i1.i_2.h
                    if (composer.O || composer.L() != keyHash) {
                        com.google.android.gms.internal.mlkit_vision_barcode.b_2.y(keyHash, composer, keyHash, setKeyHash)
                    }
                    // From here on, children are emitted into the outer column until its closing
                    // call.
                    com.google.android.gms.internal.mlkit_vision_barcode.b_2.z(0, columnContent, A0.K0_2(composer), composer, 2058660585)
                    val dimens = Y5.h_2.a
                    S6.h_2.k(
                        androidx.compose.foundation.layout.a_2.n(modifier, dimens.b, 0.0f, 2),
                        0.0f,
                        I0.f_2.b(composer, -595023970, app.groupstats.R0_2(selectedIndex, itemCount, changedBits, otherChangedBits)),
                        composer,
                        390,
                        2
                    )
                    // This group wraps the selected-only block, so selected and unselected states
                    // keep the same group structure after it.
                    composer.V(-1288393225)
                    // The bordered, clickable badge is emitted only for a selected item.
                    // Unselected rows show just the content above.
                    if (isSelected) {
                        val padded = androidx.compose.foundation.layout.a_2.p(modifier, 0.0f, 0.0f, 0.0f, dimens.a, 7)
                        val borderColor = Y5.d_2.j
                        val shape = u0.j_2.a
                        // The border is applied to the already padded modifier, so the bottom
                        // padding falls outside the border.
                        val bordered = androidx.compose.foundation.layout.c.j(b7.g_2.y(padded, 1f, borderColor, shape), 25f, 0.0f, 2)
                        val end = N0.a_2.e0
                        val aligned = bordered.C(HorizontalAlignElement(end))
                        val centerArrangement = n0.j_2.e
                        composer.V(-483455358)
                        val innerColumnPolicy = n0.t_2.a(centerArrangement, start, composer)
                        composer.V(-1323940314)
                        val innerKeyHash = composer.P
                        val innerLocalMap = composer.n()
                        val innerColumnContent = util.delegate.W_2.j(aligned)
                        composer.Y()
                        if (composer.O) {
                            composer.m(factory)
                        } else {
                            composer.j0()
                        }
                        A0.r_2.T(composer, innerColumnPolicy, setMeasurePolicy)
                        A0.r_2.T(composer, innerLocalMap, setLocalMap)
                        if (composer.O || composer.L() != innerKeyHash) {
                            com.google.android.gms.internal.mlkit_vision_barcode.b_2.y(innerKeyHash, composer, innerKeyHash, setKeyHash)
                        }
                        com.google.android.gms.internal.mlkit_vision_barcode.b_2.z(0, innerColumnContent, A0.K0_2(composer), composer, 2058660585)
                        // The background is applied before the clickable modifier, so the whole
                        // filled shape is the click target.
                        val clickableBox = androidx.compose.foundation.a_2.g(
                            androidx.compose.foundation.a_2.c(modifier, Y5.d_2.s, shape),
                            false,
                            null,
                            onClick,
                            7
                        )
                        val center = N0.a_2.Y
                        composer.V(733328855)
                        val boxPolicy = n0.p_2.c(center, false, composer)
                        composer.V(-1323940314)
                        val boxKeyHash = composer.P
                        val boxLocalMap = composer.n()
                        val boxContent = util.delegate.W_2.j(clickableBox)
                        composer.Y()
                        if (composer.O) {
                            composer.m(factory)
                        } else {
                            composer.j0()
                        }
                        A0.r_2.T(composer, boxPolicy, setMeasurePolicy)
                        A0.r_2.T(composer, boxLocalMap, setLocalMap)
                        if (composer.O || composer.L() != boxKeyHash) {
                            com.google.android.gms.internal.mlkit_vision_barcode.b_2.y(boxKeyHash, composer, boxKeyHash, setKeyHash)
                        }
                        com.google.android.gms.internal.mlkit_vision_barcode.b_2.z(0, boxContent, A0.K0_2(composer), composer, 2058660585)
                        val rowModifier = androidx.compose.foundation.layout.a_2.s(
                            androidx.compose.foundation.layout.a_2.n(modifier, 10f, 0.0f, 2),
                            2f
                        )
                        val centerVertically = N0.a_2.b0
                        composer.V(693286680)
                        val rowPolicy = n0.a0_2.a(centerArrangement, centerVertically, composer)
                        composer.V(-1323940314)
                        val rowKeyHash = composer.P
                        val rowLocalMap = composer.n()
                        val rowContent = util.delegate.W_2.j(rowModifier)
                        composer.Y()
                        if (composer.O) {
                            composer.m(factory)
                        } else {
                            composer.j0()
                        }
                        A0.r_2.T(composer, rowPolicy, setMeasurePolicy)
                        A0.r_2.T(composer, rowLocalMap, setLocalMap)
                        if (composer.O || composer.L() != rowKeyHash) {
                            com.google.android.gms.internal.mlkit_vision_barcode.b_2.y(rowKeyHash, composer, rowKeyHash, setKeyHash)
                        }
                        com.google.android.gms.internal.mlkit_vision_barcode.b_2.z(0, rowContent, A0.K0_2(composer), composer, 2058660585)
                        val label = X8.r_2.I(2131886872, composer)
                        val fontSize = S6.o_2.I(12)
                        t3_2.b(
                            label, null, (composer.k(y0.g0_2.a) as y0.e0_2).f(), fontSize, null, null, null, 0L, null, null, 0L,
                            0, false, 0, 0, null, null, composer, 3072, 0, 131058
                        )
                        // These three calls close, in order, the row, the box and the inner column
                        // opened above. They must match the nesting exactly.
                        h0.c.u(composer, false, true, false, false)
                        h0.c.u(composer, false, true, false, false)
                        h0.c.u(composer, false, true, false, false)
                    }
                    // Closes the outer column with different flags from the inner closes. Changing
                    // them would unbalance the groups.
                    h0.c.u(composer, false, false, true, false)
                    composer.r(false)
                }
            }
        }
    }
}
