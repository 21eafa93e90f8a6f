package app.ui.components

import app.reader.AudioBookPlayer

/**
 * The player card's sleep timer setting (`AnimatedPanelLambda` builds kind 3): the value given is the
 * number of minutes, 0 turns the timer off. Written from its one caller.
 */
class PlayerLifecycleAction(
    val player: AudioBookPlayer,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(minutes: Any?) {
        player.setSleepTimer((minutes as Number).toInt())
    }
}
