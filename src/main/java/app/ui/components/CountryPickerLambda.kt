/*
 * Wraps two unrelated behaviours behind one untyped single-argument function, chosen by kind.
 * Kinds 0, 1 and 2 cast the argument to a Country. They then launch a CountrySelectionJob in the
 * stored scope with the sheet state and callback, and return Unit straight away. The remaining
 * kind maps a number through a value range onto a pixel span held in two FloatRefs. The three
 * constructor slots are typed Any, so each branch casts them back to the types its constructor
 * stored.
 */
package app.ui.components

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.util.lerp
import com.dorbelia.core.models.Country
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Kinds 0 to 2 select a country; kind 3 maps a slider value onto the pixel range.
class CountryPickerLambda private constructor(
    private val kind: Int,
    private val scopeOrRange: Any,
    private val sheetStateOrMinPx: Any,
    private val callbackOrMaxPx: Any
) : (Any?) -> Any {
    /**
     * The arguments are reordered so the sheet state fills the second slot and the callback the
     * third. This matches the casts in the first three branches. kind is stored exactly as given.
     */
    constructor(
        kind: Int,
        scope: CoroutineScope,
        onCountrySelected: (Country) -> Unit,
        sheetState: ModalBottomSheetState
    ) : this(kind, scope, sheetState, onCountrySelected)

    /**
     * This constructor always sets kind to 3, which takes the else branch.
     */
    constructor(
        valueRange: ClosedFloatingPointRange<Float>,
        minPx: Ref.FloatRef,
        maxPx: Ref.FloatRef
    ) : this(3, valueRange, minPx, maxPx)

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(value: Any?): Any {
        when (kind) {
            // The launch does not wait for the job, so Unit is returned before the selection work
            // has run. A non-Country argument throws ClassCastException here.
            0 -> {
                val country = value as Country
                (scopeOrRange as CoroutineScope).launch(block = CountrySelectionJob(sheetStateOrMinPx as ModalBottomSheetState, callbackOrMaxPx as (Country) -> Unit, country, null))
                return Unit
            }
            1 -> {
                val country = value as Country
                (scopeOrRange as CoroutineScope).launch(block = CountrySelectionJob(sheetStateOrMinPx as ModalBottomSheetState, callbackOrMaxPx as (Country) -> Unit, country, null))
                return Unit
            }
            2 -> {
                val country = value as Country
                (scopeOrRange as CoroutineScope).launch(block = CountrySelectionJob(sheetStateOrMinPx as ModalBottomSheetState, callbackOrMaxPx as (Country) -> Unit, country, null))
                return Unit
            }
            else -> {
                // Any Number type is accepted and converted to Float.
                val floatValue = (value as Number).toFloat()
                val maxPx = callbackOrMaxPx as Ref.FloatRef
                val range = scopeOrRange as ClosedFloatingPointRange<Float>
                val start = range.start
                val span = range.endInclusive - start
                // Example: range 0..10, value 2.5 gives fraction 0.25, and 12 is clamped to 1. A
                // zero-width range always gives 0, which avoids dividing by zero.
                val fraction = (if (span == 0f) 0f else (floatValue - start) / span).coerceIn(0f, 1f)
                // The FloatRef elements are read on every call, so later changes to minPx or maxPx
                // take effect. For example, min 100, max 300 and fraction 0.25 give 150.
                return lerp((sheetStateOrMinPx as Ref.FloatRef).element, maxPx.element, fraction)
            }
        }
    }
}
