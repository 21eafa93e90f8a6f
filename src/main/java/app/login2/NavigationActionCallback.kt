package app.login2

import app.login.LoginNavTarget

// Click handlers that forward a fixed navigation target to the screen's action callback.
internal fun goToLibraryAction(onNavigate: (LoginNavTarget) -> Unit): () -> Unit = {
    onNavigate(LoginNavTarget.GoToLibrary)
}

/**
 * Like goToLibraryAction, this only reports the target; the callback decides how to act.
 */
internal fun popBackStackAction(onNavigate: (LoginNavTarget) -> Unit): () -> Unit = {
    onNavigate(LoginNavTarget.PopBackStack)
}
