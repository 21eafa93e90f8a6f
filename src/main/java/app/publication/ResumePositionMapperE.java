/*
 * Carries a suspended ReaderViewBridge.iteratorTake call. invokeSuspend saves the incoming value,
 * sets the top bit of label and calls iteratorTake again, passing itself.
 */
package app.publication;

public final class ResumePositionMapperE extends qc.c {
    public Object result;
    public final ReaderViewBridge owner;
    public int label;

    public ResumePositionMapperE(ReaderViewBridge readerViewBridge, qc.c continuation) {
        super(continuation);
        this.owner = readerViewBridge;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.iteratorTake(0, 0, this);
    }
}
