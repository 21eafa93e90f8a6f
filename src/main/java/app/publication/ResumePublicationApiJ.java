/*
 * Holds a suspended ReaderPublicationBridge.createTtsSyncMediaTimeline call. invokeSuspend stores
 * the resumed value and sets label's sign bit, then re-enters the method with literal zeros and
 * nulls in every slot except the last, which is itself.
 */
package app.publication;

public final class ResumePublicationApiJ extends qc.c {
    public Object result;
    public final ReaderPublicationBridge owner;
    public int label;

    public ResumePublicationApiJ(ReaderPublicationBridge readerPublicationBridge, qc.c continuation) {
        super(continuation);
        this.owner = readerPublicationBridge;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.createTtsSyncMediaTimeline(0, 0, null, null, 0, null, null, null, this);
    }
}
