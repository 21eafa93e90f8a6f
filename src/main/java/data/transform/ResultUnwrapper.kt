package data.transform

import app.downloads.Result
import io.reactivex.rxjava3.functions.Predicate

/**
 * Filter and mapper for the [Result] wrapper: [test] keeps wrappers holding a value,
 * [apply_2] extracts that value.
 */
class ResultUnwrapper : Predicate<Any>, Qb.f_2<Any?, Any?> {
    override fun apply_2(wrapper: Any?): Any? {
        val result = wrapper as Result<*>
        return result.value!!
    }

    override fun test(wrapper: Any): Boolean {
        val result = wrapper as Result<*>
        return result.value != null
    }

    companion object {
        @JvmField
        val MAPPER = ResultUnwrapper()

        @JvmField
        val FILTER = ResultUnwrapper()
    }
}
