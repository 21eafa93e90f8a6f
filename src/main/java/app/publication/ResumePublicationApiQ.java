/*
 * Carries a suspended ReaderPublicationBridge.processIdRequest call. invokeSuspend saves the
 * resumed value, sets label's sign bit and re-enters processIdRequest, passing itself.
 */
package app.publication;

public final class ResumePublicationApiQ extends qc.c {
    public Object result;
    public final ReaderPublicationBridge owner;
    public int label;

    public ResumePublicationApiQ(ReaderPublicationBridge readerPublicationBridge, qc.c continuation) {
        super(continuation);
        this.owner = readerPublicationBridge;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.processIdRequest(0, this);
    }
}
