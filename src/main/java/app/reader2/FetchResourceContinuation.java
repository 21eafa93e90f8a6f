package app.reader2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the suspended state of fetchResourceSuspend for an AbstractReaderPublication between
 * suspension and resumption.
 */
public final class FetchResourceContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final AbstractReaderPublication this$0;

    public FetchResourceContinuation(AbstractReaderPublication abstractReaderPublication, Continuation continuation) {
        super(continuation);
        this.this$0 = abstractReaderPublication;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this as a resume; fetchResourceSuspend is internal, so Java
        // calls it on the publication under its module-mangled name.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchResourceSuspend$library(null, this);
    }
}
