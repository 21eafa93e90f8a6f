/*
 * Builds a new segment with the given id, following prev.
 */
package app.semaphore

object CreateSegmentRefB : (Long, SemaphoreSegment) -> SemaphoreSegment {
    override fun invoke(id: Long, prev: SemaphoreSegment) = SemaphoreSegment(id, prev, 0)
}
