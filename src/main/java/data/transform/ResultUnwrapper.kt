package data.transform

import app.downloads.Result
import Z4.a
import io.reactivex.rxjava3.functions.Predicate

/**
 * Filter and mapper for the [H_2] result wrapper: [test] keeps wrappers holding a value,
 * [apply_2] extracts that value.
 */
class ResultUnwrapper : Predicate<Any>, Qb.f_2<Any?, Any?> {
    override fun apply_2(wrapper: Any?): Any? {
        val result = wrapper as Result<*>
        return result.a!!
    }

    override fun test(wrapper: Any): Boolean {
        val result = wrapper as Result<*>
        return result.a != null
    }

    companion object {
        @JvmField
        val MAPPER = ResultUnwrapper()

        @JvmField
        val FILTER = ResultUnwrapper()
    }
}
