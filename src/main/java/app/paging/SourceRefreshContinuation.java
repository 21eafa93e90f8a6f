/*
 * Resume frame for refresh on the ContentResolverImpl held in this$0, with typed slots L$0 and L$1
 * for a resolver and a lock. invokeSuspend records the result, sets the sign bit of label, and
 * calls refresh again with this frame.
 */
package app.paging;

import app.content.ContentResolverImpl;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.semaphore.Lock;

public final class SourceRefreshContinuation extends ContinuationImpl {
    public ContentResolverImpl L$0;
    public Lock L$1;
    public Object result;
    public int label;
    public final ContentResolverImpl this$0;

    public SourceRefreshContinuation(ContentResolverImpl contentResolver, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = contentResolver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.refresh(this);
    }
}
