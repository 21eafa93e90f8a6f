package common

/** What opens a link: Compose's UriHandler. */
typealias LinkHandler = androidx.compose.ui.platform.UriHandler
