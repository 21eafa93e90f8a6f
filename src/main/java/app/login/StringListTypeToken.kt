package app.login

/**
 * Subclassing captures the List<String> type argument so Gson can read the generic type at
 * runtime.
 */
class StringListTypeToken : Ma.a_2<List<String>>() {
}
