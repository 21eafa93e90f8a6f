package app.reader.actions

/**
 * What a reader action is asked to go to: the locator that the launching lambda hands to
 * [app.reader.ui.ActionRunner.run] (its only argument type).
 */
typealias ActionRequest = locator.SimpleLocatorData
