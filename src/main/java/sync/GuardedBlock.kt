package sync

/** A block run while a guard (such as a database transaction) is held. */
fun interface GuardedBlock {
    fun execute(): Any?
}
