package app.groupstats

typealias AppScopeProvider = kotlinx.coroutines.CoroutineScope
typealias AppCallbacks = app.reader.ui.Q0_2
