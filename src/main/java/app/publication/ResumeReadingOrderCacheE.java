/*
 * Keeps the resumed value and label for a suspended
 * ContentPositionTimelineBridge.fetchLocatorAsRange call. invokeSuspend sets label's sign bit,
 * then calls fetchLocatorAsRange again with itself last.
 */
package app.publication;

public final class ResumeReadingOrderCacheE extends qc.c {
    public Object result;
    public final ContentPositionTimelineBridge owner;
    public int label;

    public ResumeReadingOrderCacheE(ContentPositionTimelineBridge contentPositionTimelineBridge, qc.c continuation) {
        super(continuation);
        this.owner = contentPositionTimelineBridge;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchLocatorAsRange(0, 0, 0, this);
    }
}
