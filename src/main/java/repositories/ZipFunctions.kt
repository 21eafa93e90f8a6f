package repositories

import io.reactivex.rxjava3.functions.Function

/** Zip functions over the values of several sources; kind 11 gathers them into a list in order. */
class ZipFunctions(val kind: Int) : Function<Array<Any>, Any> {
    override fun apply(values: Array<Any>): Any = values.toList()
}
