/*
 * Carries a suspended ReaderPublicationBridge.processIdMessage call. invokeSuspend saves the
 * resumed value, sets label's sign bit and re-enters processIdMessage, passing itself.
 */
package app.publication;

public final class ResumePublicationApiV extends qc.c {
    public Object result;
    public final ReaderPublicationBridge owner;
    public int label;

    public ResumePublicationApiV(ReaderPublicationBridge readerPublicationBridge, qc.c continuation) {
        super(continuation);
        this.owner = readerPublicationBridge;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.processIdMessage(0, this);
    }
}
