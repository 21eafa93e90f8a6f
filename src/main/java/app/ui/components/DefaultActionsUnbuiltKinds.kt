package app.ui.components

// Kind 10 (defaultsAction) of DefaultActions (app/ui/components/DefaultActions.kt), split off from it
// with its body as the first commit has it: no file uses that kind, and ActionDefaults stands nowhere.
class DefaultActionsUnbuiltKinds(val mode: Int) : () -> Any? {
    override fun invoke(): Any? = when (mode) {
        10 -> ActionDefaults.instance.create()
        else -> Unit
    }
}
