package runtime

/** The settings host's selected-tab state (SettingsScaffold's selectedTab). */
typealias HostState = androidx.compose.runtime.MutableIntState
