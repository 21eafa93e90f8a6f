package app.checkout.ui2

import A0.K0_2
import A0.e0_2
import A0.g1_2
import A0.p_2

import actions.DismissAction

import androidx.compose.ui.platform.I0_2

import com.dorbelia.core.models.Organization

import app.animation2.U0_2
import app.animation2.t1_2

class OrganizationPickerContent(
    val keyboardController: I0_2,
    val onClose: () -> Unit,
    val organization: Organization,
    val timestamp: Long,
    val searchQuery: e0_2,
    val searchActive: e0_2,
    val coroutineScope: Mc.e_2,
    val sheetState: t1_2,
    val organizationsState: e0_2,
    val loadingState: e0_2,
    val selectedIndex: g1_2,
    val errorState: e0_2,
    val onOrganizationSelected: Function1<*, *>,
    val onSearchChanged: Function1<*, *>,
    val onConfirm: Function1<*, *>,
    val focusState: e0_2
) : (p_2, Int) -> Unit {
    override fun invoke(composer: p_2, changed: Int) {
        // Skips recomposition only when the changed bits mark the arguments as unchanged and the
        // composer reports it may skip; otherwise the whole box is rebuilt.
        if ((changed and 0xb) == 2 && composer.D()) {
            composer.P()
        } else {
            val modifier = N0.j_2.a
            val fillModifier = androidx.compose.foundation.layout.c.d(modifier, 1.0f)
            composer.V(733328855)
            val boxPolicy = n0.p_2.c(N0.a_2.a, false, composer)
            composer.V(-1323940314)
            val keyHash = composer.P
            val localMap = composer.n()
            val nodeFactory = i1.i_2.b
            val boxContent = util.delegate.W_2.j(fillModifier)
            composer.Y()
            if (composer.O) {
                composer.m(nodeFactory)
            } else {
                composer.j0()
            }
            A0.r_2.T(composer, boxPolicy, i1.i_2.f)
            A0.r_2.T(composer, localMap, i1.i_2.e)
            val setKeyHash = i1.i_2.h
            // The key hash is written on insertion or when it differs from the stored one, keeping
            // node identity in step with the composition.
            if (composer.O || composer.L() != keyHash) {
                com.google.android.gms.internal.mlkit_vision_barcode.b_2.y(keyHash, composer, keyHash, setKeyHash)
            }
            com.google.android.gms.internal.mlkit_vision_barcode.b_2.z(0, boxContent, K0_2(composer), composer, 2058660585)
            val boxScope = androidx.compose.foundation.layout.b_2.a
            val listModifier = boxScope.a(
                androidx.compose.foundation.layout.c.d(
                    androidx.compose.foundation.layout.c.w(modifier, 0.0f, 500f, 1),
                    1.0f
                ),
                N0.a_2.b
            )
            o0.i_2.a(
                listModifier,
                null,
                null,
                false,
                null,
                null,
                null,
                false,
                OrganizationListContent(
                    organization,
                    keyboardController,
                    timestamp,
                    searchQuery,
                    searchActive,
                    coroutineScope,
                    sheetState,
                    organizationsState,
                    loadingState,
                    selectedIndex,
                    errorState,
                    onOrganizationSelected,
                    onSearchChanged,
                    onConfirm,
                    focusState
                ),
                composer,
                0,
                254
            )
            // Close button in the top end corner
            val closeAlignment = boxScope.a(modifier, N0.a_2.c)
            // The same value pads the top and end, keeping the close button equally inset from
            // both edges.
            val padding = 20f
            val closeModifier = androidx.compose.foundation.layout.a_2.p(
                closeAlignment,
                0.0f,
                padding,
                padding,
                0.0f,
                9
            )
            // The dismiss callback is remembered until its inputs change
            composer.V(1077352680)
            // The remembered dismiss action is rebuilt when either the keyboard controller or the
            // close callback changes, so a stale callback is never kept.
            val invalid = composer.f(keyboardController) or composer.f(onClose)
            var onClick = composer.L()
            // A fresh slot holds the empty marker on first composition, so the action is created
            // and stored then too.
            if (invalid || onClick === A0.k.a) {
                onClick = DismissAction(keyboardController, onClose)
                composer.g0(onClick)
            }
            val dismiss = onClick as () -> Unit
            // Closes the group opened for the remembered action; leaving it open would unbalance
            // the composer's group stack.
            composer.r(false)
            U0_2.a(
                dismiss,
                closeModifier,
                false,
                null,
                CloseIconContent.INSTANCE,
                composer,
                24576,
                12
            )
            // Ends the groups opened for the box in reverse order; must stay paired with the
            // opening calls above.
            h0.c.u(composer, false, true, false, false)
        }
    }
}
