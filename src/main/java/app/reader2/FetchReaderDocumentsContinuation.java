/*
 * Suspension state for ContentLocationImpl.fetchReaderDocuments; resuming stores the value in
 * result, flags label and calls that method again with this object.
 */
package app.reader2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchReaderDocumentsContinuation extends ContinuationImpl {
    /**
     * L$0 is a public slot for the owning method; nothing in this class assigns it.
     */
    public ContentLocationImpl L$0;
    public int label;
    public Object result;
    public final ContentLocationImpl this$0;

    public FetchReaderDocumentsContinuation(ContentLocationImpl contentLocationImpl, Continuation continuation) {
        super(continuation);
        this.this$0 = contentLocationImpl;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchReaderDocuments(this);
    }
}
