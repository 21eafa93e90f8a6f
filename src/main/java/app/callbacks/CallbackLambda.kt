package app.callbacks

/**
 * A remembered click that hands null to the one-argument callback it was built with (R8 lambda class;
 * kind 17 is the add-paper-book confirm step's close button, ConfirmBookBoxLambda). Only that kind is
 * written here.
 */
class CallbackLambda(val kind: Int, val callback: (Any?) -> Unit) : () -> Unit {
    override fun invoke() {
        callback(null)
    }
}
