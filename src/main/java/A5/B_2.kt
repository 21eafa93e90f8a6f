// Settles an R8-merged class of the app: the navigation actions (navController, kind), the class
// app.ui.loans.NavActionLambda stands for (A5.B_2(controller, 27); SignUpScreenContent hands one to
// SignUpBoxLambda's NavActionLambda input). The first commit's calls stay as written.
package A5

typealias B_2 = app.ui.loans.NavActionLambda
