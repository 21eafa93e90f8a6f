package common

/** A value that may be absent, for streams that cannot carry null (RxJava). */
data class Optional<T>(val value: T?)
