package app.semaphore

class CancellationHandler(
        val owner: SemaphoreImpl,
        val waiter: OwnedWaiter,
        val index: Int
) : (Throwable?) -> Unit {

    /**
     * Index 0 releases at once; any other index first stores the waiter's owner in the semaphore,
     * then releases.
     */
    override fun invoke(cause: Throwable?) {
        when (index) {
            0 -> owner.release(waiter.owner)
            else -> {
                // Hand the owner back to the semaphore before releasing it
                SemaphoreImpl.updater.set(owner, waiter.owner)
                owner.release(waiter.owner)
            }
        }
    }
}
