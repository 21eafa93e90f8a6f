/*
 * Binds a string to an action so a no-argument call runs the action with that string.
 */
package app.groupstats

import kotlin.jvm.functions.Function0

private class StringActionCallback(
    val action: (String) -> Unit,
    val value: String,
    val id: Int
) : Function0<Unit> {
    override fun invoke() {
        action(value)
    }
}
