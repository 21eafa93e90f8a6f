package app.common

import app.login.LibraryAccountViewModel

/** The actions of the login screens, bound to their view model. */
class LoginActionHandler(val viewModel: LibraryAccountViewModel)
