/*
 * RxJava function that exposes an object array as a list view backed by that array.
 */
package app.paging2

import io.reactivex.rxjava3.functions.Function

object ArrayListMapper : Function<Array<Any>, List<Any>> {

    override fun apply(array: Array<Any>): List<Any> {
        return array.asList()
    }
}
