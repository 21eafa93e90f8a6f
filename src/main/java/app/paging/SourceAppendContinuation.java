/*
 * Resume frame for append on the ContentResolverImpl held in this$0. L$0 to L$2 are typed slots
 * for a resolver, an indexed entry and a lock. On resume it records the result, sets label's sign
 * bit, and calls append again with null and this frame.
 */
package app.paging;

import app.collections.IndexedEntry;
import app.content.ContentResolverImpl;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.semaphore.Lock;

public final class SourceAppendContinuation extends ContinuationImpl {
    public ContentResolverImpl L$0;
    public IndexedEntry L$1;
    public Lock L$2;
    public Object result;
    public int label;
    public final ContentResolverImpl this$0;

    public SourceAppendContinuation(ContentResolverImpl contentResolver, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = contentResolver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.append(null, this);
    }
}
