/*
 * Keeps the resumed value and label for a suspended ContentPositionTimelineBridge.fetchLocator
 * call. invokeSuspend sets label's sign bit, then calls fetchLocator again, passing itself as last
 * argument.
 */
package app.publication;

public final class ResumeReadingOrderCacheF extends qc.c {
    public Object result;
    public final ContentPositionTimelineBridge owner;
    public int label;

    public ResumeReadingOrderCacheF(ContentPositionTimelineBridge contentPositionTimelineBridge, qc.c continuation) {
        super(continuation);
        this.owner = contentPositionTimelineBridge;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchLocator(0, 0, this);
    }
}
