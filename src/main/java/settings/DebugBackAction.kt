package settings

/** The debug settings screen's back action (its header button). */
typealias DebugBackAction = Function0<*>
