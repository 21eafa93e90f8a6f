// Settles an R8-merged class of the app: the sign-up's two-argument suspend references, the class
// app.ui.loans.SignUpFunction2 stands for (SignUpScreenContent hands them to SignUpBoxLambda's
// SignUpFunction2 inputs). The first commit's calls stay as written.
package A5

typealias t_2 = app.ui.loans.SignUpFunction2
