// Settles R8-renamed names of the Kotlin standard library (package kotlin): the first commit's calls stay as written.
package kc

/** R8 name of kotlin.Unit. */
typealias s_2 = Unit

/** kotlin.Unit.INSTANCE, read as kc.s_2.a (callers import kc.a). */
val Unit.a: Unit get() = Unit
