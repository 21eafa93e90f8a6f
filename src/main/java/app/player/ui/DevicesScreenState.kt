package app.player.ui

import groups.Graph

/** What the profile's tab item is handed: the callback that stores the picked tab and its graph (GraphStateUpdater). */
typealias DevicesScreenState = (Int, Graph) -> Unit
