package app.downloads2

import app.animation2.W_2

/**
 * Calls b on repository.a, the same call clearCache makes.
 */
suspend fun refreshCache(repository: W_2) {
    repository.a.b()
}
