/*
 * Composes an organization search field by forwarding stored arguments to
 * ScreenBook.organizationSearchField, acting as a (Composer, Int) lambda. The public constructor
 * fixes caseIndex at 1 and hands its typed arguments to the private primary constructor, which
 * keeps several of them under wider types (Any, Function<*>, Serializable). invoke casts them back
 * to what the call expects.
 */
@file:Suppress("INVISIBLE_REFERENCE")
package app.ui.loans

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import app.screens.ScreenBook
import app.ui.rx.RxViewModel
import java.io.Serializable

/** ReservationContentLambda's case 1, which nothing constructs (ScreenBook.organizationSearchField stands nowhere). Kept out. */
class ReservationContentLambdaUnbuiltKinds private constructor(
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
     * flags and extraFlags are captured here for invoke, which builds the changed bits from flags
     * and passes extraFlags on unchanged.
     */
    constructor(
        model: RxViewModel,
        state: MutableState<*>,
        onSelect: Function1<*, *>,
        isEnabled: Boolean,
        onBack: Function0<*>,
        query: String,
        onConfirm: Function0<*>,
        onClick: Function0<*>,
        onItemSelected: Function1<*, *>,
        flags: Int,
        extraFlags: Int,
    ) : this(1, model, state, onSelect, isEnabled, onBack, query, onConfirm, onClick, onItemSelected, flags, extraFlags)

    /**
     * On the JVM each cast checks only the function's arity interface, since parameter types are
     * erased. A wrong argument type would fail only when the field is called.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        when (caseIndex) {
            else -> {
                // The incoming changed argument is ignored. The bits come from the flags captured
                // at construction, with the lowest bit set.
                val finalChanged = updateChangedFlags(flags or 1)
                // Case 1 passes fields in their declared roles; query here is the String given to
                // the first constructor.
                ScreenBook.organizationSearchField(
                    subject as RxViewModel,
                    state,
                    onSelect as (Any?) -> Unit,
                    isEnabled,
                    onBack as () -> Unit,
                    query as String,
                    onConfirm as () -> Unit,
                    onClick as () -> Unit,
                    onItemSelected as (Any?) -> Unit,
                    composer,
                    finalChanged,
                    extraFlags,
                )
            }
        }
    }
}
