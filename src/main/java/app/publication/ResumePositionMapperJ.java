/*
 * Carries a suspended ReaderViewBridge.iteratorTakeRemaining call. invokeSuspend saves the resumed
 * value, sets label's sign bit and calls iteratorTakeRemaining again with itself.
 */
package app.publication;

public final class ResumePositionMapperJ extends qc.c {
    public Object result;
    public final ReaderViewBridge owner;
    public int label;

    public ResumePositionMapperJ(ReaderViewBridge readerViewBridge, qc.c continuation) {
        super(continuation);
        this.owner = readerViewBridge;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.iteratorTakeRemaining(0, this);
    }
}
