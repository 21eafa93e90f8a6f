package app.library.ui

import app.animation2.A2_2

class SuspendForwardJob(
    private val repo: app.animation2.W_2,
    private val newEmail: String,
) {
    suspend fun run() {
        val host = repo.b
        // Passes the repository's b member together with the new address to A2_2.b.
        A2_2.b(host, newEmail)
    }
}
