package app.focus

import androidx.compose.ui.focus.FocusRequester

/** A focus requester. */
typealias FocusRequest = FocusRequester
