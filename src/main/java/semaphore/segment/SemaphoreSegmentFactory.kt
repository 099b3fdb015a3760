/*
 * Creates a SemaphoreSegment from the Long and the optional segment, with 0 as its third argument.
 */
package semaphore.segment

object SemaphoreSegmentFactory : (Long, SemaphoreSegment?) -> SemaphoreSegment {

    override fun invoke(p1: Long, p2: SemaphoreSegment?): SemaphoreSegment {
        return SemaphoreSegment(p1, p2, 0)
    }
}
