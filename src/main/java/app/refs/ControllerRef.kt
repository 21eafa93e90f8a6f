package app.refs

/** Holds the controller an action runs against. */
class ControllerRef(@JvmField val controller: Any?)
