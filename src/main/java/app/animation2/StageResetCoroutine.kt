/*
 * Calls reset on the given TransitionState from a suspending context.
 */
package app.animation2

suspend fun stageResetCoroutine(owner: app.animation2.TransitionState) {
    owner.reset()
}
