package app.ui

/**
 * The join-code preview's dismiss (ScreenContentLambda case 0), written from its call: kind 0 runs
 * the fragment callback it is given (GarraRioFragmentProvider kind 0: the fragment's way on).
 */
class ApplyNodeCallback(
    val callback: app.garrario.GarraRioFragmentProvider,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
