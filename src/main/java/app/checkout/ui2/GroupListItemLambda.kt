package app.checkout.ui2

import com.dorbelia.core.models.Organization
import grouplist.GroupListState
import kotlin.jvm.internal.Lambda
import app.reader.ui.BookClickLambda
import theme.AppColors
import app.animation2.t3_2

/**
 * Lazy-list item. With an empty name in [nameState] it shows the group actions;
 * otherwise a column with a heading and the quoted name, whose height depends on
 * [availableHeight] and the number of [groups].
 */
class GroupListItemLambda(
    val availableHeight: Float,
    val groups: List<*>,
    val nameState: A0.e0_2<*>,
    val listState: GroupListState,
    val expanded: Boolean,
    val organization: Organization?,
    val callbacks: BookClickLambda
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    /**
     * The three arguments are the lazy item scope, the composer and the changed flags.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // p1 = scope, p2 = composer, p3 = changed flags
        val composer = p2 as A0.p_2
        val changed = (p3 as Number).toInt()
        // Skipping happens only when the masked flags equal 0x10 and the composer allows it;
        // otherwise the item is recomposed.
        if (changed and 0x51 != 0x10 || !composer.D()) {
            val name = nameState.value as String
            val isEmpty = name.length == 0
            // An empty name shows the group actions instead of the heading and quoted name.
            if (isEmpty) {
                composer.V(-1752874637)
                composer.V(-483455358)
                val measurePolicy = n0.t_2.a(
                    n0.j_2.c,
                    N0.a_2.d0,
                    composer
                )
                composer.V(-1323940314)
                val currentCompositionLocalMap = composer.P
                val ownerHandle = composer.n()
                val emit = i1.i_2.b
                val composedModifier = util.delegate.W_2.j(N0.j_2.a)
                composer.Y()
                // While inserting, a new node is created; otherwise the existing node is reused.
                if (composer.O) {
                    composer.m(emit)
                } else {
                    composer.j0()
                }
                A0.r_2.T(composer, measurePolicy, i1.i_2.f)
                A0.r_2.T(composer, ownerHandle, i1.i_2.e)
                val setupUpdater = i1.i_2.h
                // The composition locals are written again only on insert or when they changed
                // since the last composition.
                if (composer.O || composer.L() != currentCompositionLocalMap) {
                    com.google.android.gms.internal.mlkit_vision_barcode.b_2.y(
                        currentCompositionLocalMap,
                        composer,
                        currentCompositionLocalMap,
                        setupUpdater
                    )
                }
                composedModifier.invoke(A0.K0_2(composer), composer, 0)
                composer.V(2058660585)
                AppConfigHolder.GroupActions(
                    listState,
                    AppComponent(
                        organization,
                        callbacks
                    ),
                    expanded,
                    composer,
                    0
                )
                // Closes the groups opened above in reverse order; the number of closes must match
                // the opens.
                h0.c.u(composer, false, true, false, false)
                composer.r(false)
            } else {
                composer.V(-1752498173)
                // Height is what remains of availableHeight after 240, minus 70 per group; e.g.
                // 800 with 3 groups gives 350. It turns negative when the groups need more than
                // the space left.
                val rowModifier = androidx.compose.foundation.layout.c.f(
                    androidx.compose.foundation.layout.c.h(
                        N0.j_2.a,
                        ((availableHeight - 240) / 70f - groups.size) * 70f
                    ),
                    1.0f
                )
                val alignment = N0.a_2.e0
                composer.V(-483455358)
                val columnPolicy = n0.t_2.a(
                    n0.j_2.c,
                    alignment,
                    composer
                )
                composer.V(-1323940314)
                val slotTable = composer.P
                val recorder = composer.n()
                val emitRow = i1.i_2.b
                val rowContent = util.delegate.W_2.j(rowModifier)
                composer.Y()
                if (composer.O) {
                    composer.m(emitRow)
                } else {
                    composer.j0()
                }
                A0.r_2.T(composer, columnPolicy, i1.i_2.f)
                A0.r_2.T(composer, recorder, i1.i_2.e)
                val rowSetup = i1.i_2.h
                if (composer.O || composer.L() != slotTable) {
                    com.google.android.gms.internal.mlkit_vision_barcode.b_2.y(slotTable, composer, slotTable, rowSetup)
                }
                com.google.android.gms.internal.mlkit_vision_barcode.b_2.z(
                    0,
                    rowContent,
                    A0.K0_2(composer),
                    composer,
                    2058660585
                )
                val title = X8.r_2.I(2131886247, composer)
                val contentColor = AppColors.primary
                val fontSize = S6.o_2.I(18)
                val fontWeight = u1.y_2.f
                t3_2.b(
                    title,
                    null,
                    contentColor,
                    fontSize,
                    null,
                    fontWeight,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    200064,
                    0,
                    131026
                )
                sd.a_2.i(composer, androidx.compose.foundation.layout.c.h(N0.j_2.a, 5f))
                // The name is wrapped in double quotes for display.
                val quotedName = "\"${nameState.value as String}\""
                val bodyStyle = u1.y_2.Y
                val bodyColor = contentColor
                val bodyFontSize = S6.o_2.I(18)
                t3_2.b(
                    quotedName,
                    null,
                    bodyColor,
                    bodyFontSize,
                    null,
                    bodyStyle,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    200064,
                    0,
                    131026
                )
                sd.a_2.i(composer, h0.c.A(N0.j_2.a, 1.0f))
                // These closing calls must mirror the groups and node opened for this branch.
                composer.r(false)
                composer.r(true)
                composer.r(false)
                composer.r(false)
                composer.r(false)
            }
        } else {
            composer.P()
        }
        return Unit
    }
}
