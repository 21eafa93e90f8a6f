package app.util

/**
 * Passes its argument on to the callback it wraps. [kind] tells the call sites apart (the community
 * screen's text fields: 15, 16 and 18 forward typed text, 17 forwards focus events).
 */
class CallbackForwarder(val kind: Int, val target: Function1<*, *>) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        (target as (Any?) -> Any?).invoke(value)
    }
}
