package app.specs

/** The home screen's details opener as its restart lambda (app.ui.loans.ScreenContentLambda) types it. */
typealias DefaultSpec = details.DetailsNavigator
