/*
 * Suspension state for EpubReaderPublicationImpl.createContentPositionTimeline: invokeSuspend
 * stores the resumed value in result, flags label and calls that method again with this
 * continuation.
 */
package app.reader2;

import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CreateContentPositionTimelineContinuation extends ContinuationImpl {
    /**
     * L$0, L$1 and I$0 are public slots for the owning method; nothing in this class writes them.
     */
    public EpubReaderPublicationImpl L$0;
    public List L$1;
    public int I$0;
    public int label;
    public Object result;
    public final EpubReaderPublicationImpl this$0;

    public CreateContentPositionTimelineContinuation(EpubReaderPublicationImpl epubReaderPublicationImpl, Continuation continuation) {
        super(continuation);
        this.this$0 = epubReaderPublicationImpl;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.createContentPositionTimeline(null, null, null, this);
    }
}
