@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
// Settles R8-renamed names of kotlinx.coroutines: the first commit's calls stay as written.

package Mc

import kotlinx.coroutines.internal.UndeliveredElementException
import kotlinx.coroutines.internal.callUndeliveredElementCatchingException

/** OnUndeliveredElementKt: a = callUndeliveredElementCatchingException(onUndeliveredElement, element, undeliveredElementException). */
object a_2 {
    @JvmStatic
    fun <E> a(onUndeliveredElement: (E) -> Unit, element: E, undeliveredElementException: Throwable?): Throwable? =
        onUndeliveredElement.callUndeliveredElementCatchingException(element, undeliveredElementException as UndeliveredElementException?)
}
