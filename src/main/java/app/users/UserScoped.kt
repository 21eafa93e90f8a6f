package app.users

import io.reactivex.rxjava3.functions.Function

/** Pairs a user's id with what was loaded for that user. */
class UserScoped(val userId: String, val flag: Boolean) : Function<Any, Pair<String, Any>> {
    override fun apply(value: Any) = userId to value
}
