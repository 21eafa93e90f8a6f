/*
 * Suspension state for EpubReaderPublicationImpl.fetchResourceData; on resume it keeps the value
 * in result, sets the sign bit of label and calls fetchResourceData with itself.
 */
package app.reader2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchResourceDataContinuation extends ContinuationImpl {
    /**
     * L$0 and the String L$1 are public slots for the owning method; this class never writes them.
     */
    public EpubReaderPublicationImpl L$0;
    public String L$1;
    public int label;
    public Object result;
    public final EpubReaderPublicationImpl this$0;

    public FetchResourceDataContinuation(EpubReaderPublicationImpl epubReaderPublicationImpl, Continuation continuation) {
        super(continuation);
        this.this$0 = epubReaderPublicationImpl;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchResourceData(null, this);
    }
}
