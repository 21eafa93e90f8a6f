package app.ui.loans

/** What a loan dialog asks the user to confirm. */
enum class LoanActionType { ReturnLoan }
