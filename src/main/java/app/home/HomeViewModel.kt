package app.home

/** The home tab's view model, as the home screens name it: the loans view model HomeFragment holds. */
typealias HomeViewModel = LoanViewModel
