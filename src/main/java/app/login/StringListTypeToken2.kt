package app.login

import Ma.a_2

/**
 * Subclass capturing the generic type List<out String?>? for a_2.
 */
internal class StringListTypeToken2 : a_2<List<out String?>?>()
