package app.focus

import androidx.compose.ui.focus.FocusManager

/** The focus manager. */
typealias FocusControl = FocusManager
