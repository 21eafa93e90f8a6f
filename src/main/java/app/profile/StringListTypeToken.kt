package app.profile

/**
 * Captures the generic List<String> type so it survives erasure when passed to a deserializer.
 */
class StringListTypeToken : Ma.a_2<List<String>>()
