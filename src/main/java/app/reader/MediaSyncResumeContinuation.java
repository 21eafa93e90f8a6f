/*
 * Resumable state for resumeSync. The engine holder is saved in L$0, and the delivered result and
 * resume point are kept in result and label.
 */
package app.reader;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension state of TtsEngineHolder.resumeSync.
 */
public final class MediaSyncResumeContinuation extends ContinuationImpl {
    public TtsEngineHolder L$0;
    public Object result;
    public int label;
    public final TtsEngineHolder this$0;

    public MediaSyncResumeContinuation(TtsEngineHolder this$0, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // resumeSync takes only the continuation, so no placeholder arguments are needed when
        // re-entering it.
        return this.this$0.resumeSync(this);
    }
}
