/*
 * Packages the arguments of a reservation item so the item can be redrawn later as a (Composer,
 * Int) callback. The public constructor fixes caseIndex to 0 and moves its parameters into
 * private-constructor slots with other names: the CoroutineScope is stored in onItemSelected and
 * the three-argument callback in query. invoke undoes that mapping when it calls
 * ScreenBook.reservationItem, and any caseIndex other than 0 throws.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.ui.loans

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import app.screens.ScreenBook
import com.dorbelia.core.models.Reservation
import kotlinx.coroutines.CoroutineScope
import java.io.Serializable

/** Recomposition callbacks for two screens; [caseIndex] selects which one is redrawn. */
class ReservationContentLambda private constructor(
    val caseIndex: Int,
    val subject: Any,
    val state: MutableState<*>,
    val onSelect: Function1<*, *>,
    val isEnabled: Boolean,
    val onBack: Function<*>,
    val query: Serializable,
    val onConfirm: Function<*>,
    val onClick: Function<*>,
    val onItemSelected: Any,
    val flags: Int,
    val extraFlags: Int,
) : (Composer, Int) -> Unit {

    /**
     * query is cast to Serializable here only so that it fits the Serializable slot. In invoke it
     * is cast back to a three-argument function.
     */
    constructor(
        reservation: Reservation,
        onBack: Function1<*, *>,
        onSelect: Function1<*, *>,
        isEnabled: Boolean,
        onClick: Function2<*, *, *>,
        scope: CoroutineScope,
        query: Function3<*, *, *, *>,
        onConfirm: Function2<*, *, *>,
        state: MutableState<*>,
        flags: Int,
        extraFlags: Int,
    ) : this(
        0,
        reservation,
        state,
        onSelect,
        isEnabled,
        onBack,
        query as Serializable,
        onConfirm,
        onClick,
        scope,
        flags,
        extraFlags,
    )

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        when (caseIndex) {
            0 -> {
                // ORs 1 into the flags stored at construction before passing them through
                // updateChangedFlags. The changed value given to invoke is not used in this case.
                val finalChanged = updateChangedFlags(flags or 1)
                ScreenBook.reservationItem(
                    subject as Reservation,
                    onBack as (Any?) -> Unit,
                    onSelect as (Any?) -> Unit,
                    isEnabled,
                    onClick as (Any?, Any?) -> Unit,
                    onItemSelected as CoroutineScope,
                    query as (Any?, Any?, Any?) -> Unit,
                    onConfirm as (Any?, Any?) -> Unit,
                    state,
                    composer,
                    finalChanged,
                    extraFlags,
                )
            }
            // Case 1 (ScreenBook.organizationSearchField, which stands nowhere) is in ReservationContentLambdaUnbuiltKinds.kt.
            else -> throw IllegalStateException("ReservationContentLambda case $caseIndex")
        }
    }
}
