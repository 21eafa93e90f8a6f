/*
 * Resume frame for SearchStoreKt.saveSearchList: it stores the resumed result, sets the sign bit
 * of label, and calls the function again with two nulls and itself.
 */
package app.downloads;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LibraryWriteContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public LibraryWriteContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return SearchStoreKt.saveSearchList(null, null, this);
    }
}
