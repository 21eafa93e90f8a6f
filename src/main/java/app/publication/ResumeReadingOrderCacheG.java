/*
 * Keeps the resumed value and label for a suspended
 * ContentPositionTimelineBridge.fetchTimelinePosition call. invokeSuspend sets label's sign bit,
 * then calls fetchTimelinePosition again with itself last.
 */
package app.publication;

public final class ResumeReadingOrderCacheG extends qc.c {
    public Object result;
    public final ContentPositionTimelineBridge owner;
    public int label;

    public ResumeReadingOrderCacheG(ContentPositionTimelineBridge contentPositionTimelineBridge, qc.c continuation) {
        super(continuation);
        this.owner = contentPositionTimelineBridge;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchTimelinePosition(0, null, this);
    }
}
