package app.downloads

/**
 * A value that may be absent, for streams that can't carry null (RxJava).
 */
data class Result<T>(@JvmField val value: T?)
