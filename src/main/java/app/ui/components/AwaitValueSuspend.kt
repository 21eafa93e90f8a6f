package app.ui.components

/**
 * Suspends until the source's member call returns.
 */
internal suspend fun awaitValueSuspend(source: app.animation2.W_2) {
    source.a.b()
}
