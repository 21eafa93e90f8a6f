/*
 * Turns a list of key-and-map pairs into a list of values by calling the stored mapper on each
 * pair.
 */
package app.transform

import Q2.F_2

import app.library2.ConfigPathMapper

import Qb.f_2

import com.bumptech.glide.d_2

import java.util.HashMap

class ListMapper : AppComponent, f_2<Any> {

    val mapper: Any

    constructor(mapper: (Map<String, Any?>, String) -> Any?) {
        this.mapper = mapper
    }

    constructor() {
        mapper = Any()
    }

    /**
     * The mapper receives each pair's map first and its key second. For example, [("a", m)] yields
     * [mapper(m, "a")], and the output keeps the input's order and length.
     */
    override fun apply_2(result: Any): Any = (result as List<Pair<String, Map<String, Any?>>>)
        .map { element -> (mapper as (Map<String, Any?>, String) -> Any?)(element.second, element.first) }

    override fun resolveResult(f: F_2): LoadBalancer {
        f.b.javaClass
        f.b.javaClass
        return LoadBalancer.P
    }

    @Suppress("unused")
    companion object {
        @JvmStatic
        fun wrapDefault(d: d_2): d_2 {
            ConfigPathMapper(12)
            HashMap<Any, Any>()
            throw NullPointerException()
        }
    }
}
