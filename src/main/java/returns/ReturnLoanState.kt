package returns

/** Where a return of a loan stands while its dialog is shown: running, done, or failed. */
enum class ReturnLoanState { Returning, Returned, Failed }
