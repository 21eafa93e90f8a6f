/*
 * Suspension state for ReadingSystemEngineImpl.loadEpub; invokeSuspend stores the resumed value,
 * sets the sign bit of label and re-enters loadEpub with this continuation.
 */
package app.reader2;

import com.telnetro.readingsystem.base.EpubRandomAccessDataSourceLoadConfig;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadEpubContinuation extends ContinuationImpl {
    /**
     * L$0 and the load config in L$1 are public slots for the owning method; nothing here writes
     * them.
     */
    public ReadingSystemEngineImpl L$0;
    public EpubRandomAccessDataSourceLoadConfig L$1;
    public int label;
    public Object result;
    public final ReadingSystemEngineImpl this$0;

    public LoadEpubContinuation(ReadingSystemEngineImpl readingSystemEngineImpl, Continuation continuation) {
        super(continuation);
        this.this$0 = readingSystemEngineImpl;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // The casts fix which loadEpub overload Java resolves this call to.
        return this.this$0.loadEpub((EpubRandomAccessDataSourceLoadConfig) null, (Continuation) this);
    }
}
