package app.ui.rx

import app.lambdas.IndexedLambda

// Kind 0 of MainActivityLambda (app/ui/rx/MainActivityLambda.kt), split off from it with its body as
// the first commit has it: no file constructs that kind, and IndexedLambda stands nowhere.
class MainActivityLambdaUnbuiltKinds(val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> IndexedLambda(12)
        else -> Unit
    }
}
