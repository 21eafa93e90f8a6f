/*
 * Writes the single argument of a one-argument lambda into a shared MutableState, casting it to
 * the type its branch expects, so a value of the wrong type throws ClassCastException. Branches 7
 * and 8 instead pass a scroll trigger and a rectangle to Oc.c.v. Any branch not listed checks for
 * a keyboard action scope and then sets the state to false.
 */
package app.ui.loans

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.findRootCoordinates
import app.ui.cards.CardOption
import app.ui.filters.FilterSelection
import app.ui.components.ScrollTrigger
import com.dorbelia.core.models.AutoCompleteOrganization
import com.dorbelia.core.models.Country
import com.dorbelia.core.models.LibraryCardInputs
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.MutableState

class StateSetterLambda(val branch: Int, val target: MutableState<Any?>) :
    Lambda<Any>(1), Function1<Any?, Any> {
    override fun invoke(value: Any?): Any {
        when (branch) {
            0, 4, 5, 9, 20, 25 -> target.value = value as String
            1, 2, 3 -> target.value = value as Boolean
            6 -> target.value = value as Country
            7 -> {
                val coordinates = value as LayoutCoordinates
                // The box is the node's bounds within its root's coordinates, clipped by its
                // ancestors.
                Oc.c.v(target, ScrollTrigger.ContentEnd, coordinates.findRootCoordinates().localBoundingBoxOf(coordinates, true))
            }
            8 -> Oc.c.v(target, ScrollTrigger.ScrollLimit, value as Rect)
            // No cast is made here, so any value, null included, is stored.
            10, 11 -> target.value = value
            // toInt narrows the number, so a Double is truncated, e.g. 3.9 becomes 3.
            12, 14, 16 -> target.value = (value as Number).toInt()
            13, 15, 17, 18, 21 -> target.value = value as Boolean
            19 -> target.value = (value as Number).toInt()
            22 -> target.value = value as FilterSelection
            23, 26 -> target.value = value as LibraryCardInputs
            24, 27 -> target.value = value as AutoCompleteOrganization
            28 -> target.value = value as CardOption
            else -> {
                value as KeyboardActionScope
                target.value = false
            }
        }
        return Unit
    }
}
