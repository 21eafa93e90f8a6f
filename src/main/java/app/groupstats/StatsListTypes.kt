package app.groupstats

/** The member stats list's names for the screen's values it hands on to its items. */
typealias AuthCredentialFields = androidx.compose.runtime.State<*>
typealias AppScopeProvider = kotlinx.coroutines.CoroutineScope
typealias AppCallbacks = app.reader.ui.Q0_2
