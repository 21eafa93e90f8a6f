package app.ui

/** An action the player card's host hands it (`ActionLambda` kind 20 runs it). Written from its caller. */
fun interface ActionProvider {
    fun run()
}
