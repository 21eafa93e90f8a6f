package app.home

/**
 * The home view model's connection observer (LoanViewModel.connectionObserver). The screens of
 * app/ui/loans also call reset() and canRenewLoan on it; those members are written when those
 * screens come into the build.
 */
class LibraryNavHost(val viewModel: LoanViewModel)
