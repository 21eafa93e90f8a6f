package app.ui.compose

/** The settings menu rows under the name the compiled callers import (the restart lambda of SettingsMenuItem). */
typealias SettingsItem = app.library.ui.SettingsItemType
