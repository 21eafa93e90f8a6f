package app.groupstats

import app.animation2.W_2

/**
 * Suspends until a.b() returns; nothing else is collected here.
 */
suspend fun W_2.collectStats() {
    a.b()
}
