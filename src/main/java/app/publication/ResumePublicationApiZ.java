/*
 * Carries a suspended ReaderPublicationBridge.processMessage call and takes its parent as a
 * kotlin.coroutines.Continuation. invokeSuspend stores the resumed value, sets label's sign bit
 * and re-enters processMessage.
 */
package app.publication;

public final class ResumePublicationApiZ extends qc.c {
    public Object result;

    public final ReaderPublicationBridge owner;

    public int label;

    public ResumePublicationApiZ(ReaderPublicationBridge readerPublicationBridge, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = readerPublicationBridge;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.processMessage(0, null, this);
    }
}
