package camera

/** A camera resource released when no longer used. */
fun interface ClosableResource {
    fun release()
}
