package app.reader.ui

import locator.SimpleLocatorData

/**
 * Passes a locator on to [block], with no second argument.
 */
class ActionRunner(
    val block: suspend (SimpleLocatorData, Any?) -> Unit,
) {
    suspend fun run(locator: SimpleLocatorData) {
        // The second argument is always null.
        block(locator, null)
    }
}
