package app.downloads2

import app.animation2.W_2

/**
 * Same body as refreshCache: both call b on repository.a.
 */
suspend fun clearCache(repository: W_2) {
    repository.a.b()
}
