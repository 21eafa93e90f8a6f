package app.library.ui

class ReloadUserJob(
    private val repo: app.animation2.W_2,
) {
    suspend fun run() {
        // Reads the repository's a member and calls c on it.
        val state = repo.a
        state.c()
    }
}
