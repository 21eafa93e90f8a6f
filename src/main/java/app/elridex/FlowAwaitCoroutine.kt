package app.elridex

class FlowAwaitCoroutine(
    val store: app.animation2.W_2,
) : suspend (Hc.D_2) -> Unit {

    /**
     * The scope argument is unused; the call only goes through the store.
     */
    override suspend fun invoke(scope: Hc.D_2) {
        this.store.a.c()
    }
}
