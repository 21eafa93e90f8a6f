// Settles an R8-merged class of the app: the sign-up's two-argument suspend references,
// app.ui.loans.DispatchingFunction2 (SignUpScreenContent hands them to SignUpBoxLambda's inputs).
// The first commit's calls stay as written.
package A5

typealias t_2 = app.ui.loans.DispatchingFunction2
