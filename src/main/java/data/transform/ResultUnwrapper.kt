package data.transform

import Z4.H_2
import Z4.a

/**
 * Filter and mapper for the [H_2] result wrapper: [test] keeps wrappers holding a value,
 * [apply_2] extracts that value.
 */
class ResultUnwrapper : Qb.g_2<Any>, Qb.f_2<Any?, Any?> {
    override fun apply_2(o: Any?): Any? {
        val result = o as H_2<*>
        return result.a!!
    }

    override fun test(o: Any): Boolean {
        val result = o as H_2<*>
        return result.a != null
    }

    companion object {
        @JvmField
        val MAPPER = ResultUnwrapper()

        @JvmField
        val FILTER = ResultUnwrapper()
    }
}
