package app.library2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation for StatsRepository.sendAudiobookStat.
public final class UpdateSessionContinuation extends ContinuationImpl {
    public Object result;
    public int suspendFlags;

    public final StatsRepository owner;

    public UpdateSessionContinuation(StatsRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Setting the sign bit marks a resumption; sendAudiobookStat ignores the null argument
        // then.
        this.suspendFlags |= Integer.MIN_VALUE;
        return this.owner.sendAudiobookStat(null, this);
    }
}
