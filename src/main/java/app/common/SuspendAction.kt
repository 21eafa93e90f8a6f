package app.common

/**
 * A suspending action over one argument (a list of selected items, a field value) whose result
 * the caller reads itself, e.g. as the Boolean "done" of a device removal.
 */
typealias SuspendAction = suspend (Any?) -> Any?
