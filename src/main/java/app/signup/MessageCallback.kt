package app.signup

/** Receives the message to show when a sign-up step fails. */
typealias MessageCallback = (String) -> Unit
