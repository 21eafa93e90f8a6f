// Settles R8-renamed names of kotlin-stdlib that R8 moved into this class: the first commit's calls stay as written.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bumptech.glide

/** R8 merged kotlin.ResultKt.throwOnFailure into this class. */
object c {
    /** kotlin.ResultKt.throwOnFailure(Object): compiled (Java) callers pass the raw result value. */
    @JvmStatic
    fun x0(value: Any?) {
        if (value is Result.Failure) throw value.exception
    }

    /** kotlin.ResultKt.throwOnFailure, for Kotlin callers holding a kotlin.Result. */
    @JvmName("x0Result")
    fun x0(result: Result<Any?>) {
        result.getOrThrow()
    }
}
