/*
 * Records a suppressed throwable, skipping self-suppression, which Throwable.addSuppressed
 * rejects.
 */
package throwables

/** Throwable helpers. */
object ThrowableSupport {
    fun addSuppressed(target: Throwable, suppressed: Throwable) {
        if (target !== suppressed) target.addSuppressed(suppressed)
    }
}
