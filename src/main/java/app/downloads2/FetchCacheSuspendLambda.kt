package app.downloads2

import app.animation2.W_2

/**
 * Calls c on repository.a, unlike refreshCache and clearCache, which call b.
 */
suspend fun fetchCache(repository: W_2) {
    repository.a.c()
}
