package app.ui.state

/** The group overview's result callback as its list takes it (NavigateAndDismiss reports false to it). */
typealias GroupScreenModel = (Boolean) -> Unit
