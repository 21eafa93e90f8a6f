package app.bookshelf.ui

class DataLoadCoroutine(
    private val scope: app.animation2.W_2,
) : suspend (Hc.D_2) -> Unit {
    override suspend fun invoke(coroutineScope: Hc.D_2) {
        // Everything this coroutine does is delegated to scope.a.c().
        scope.a.c()
    }
}
