// Settles an R8-merged class of the app: the app's bound one-argument function references
// (fragment::signupFinished, fragment::showBirthdayPicker, ...), the class app.ui.rx.BoundFunctionReference
// stands for. The first commit's calls stay as written.
package A5

typealias w_2 = app.ui.rx.BoundFunctionReference
