/*
 * Flow whose collect hands upstream a FlowAdapter built from the caller's collector, key and kind
 * 1, so every value upstream emits goes to that adapter rather than straight to the caller.
 */
package app.downloads;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import androidx.datastore.preferences.core.Preferences;

/**
 * Wraps the upstream flow and passes each collector through a FlowAdapter built from key and kind.
 * The kinds nothing constructs are in RetryingFlowUnbuiltKinds.
 */
public final class RetryingFlow implements Flow {
    /**
     * Selects the collect branch; only 1 is handled, and any value is accepted by the constructor.
     */
    public final int kind;

    public final Flow upstream;
    public final Preferences.Key key;

    public RetryingFlow(Flow flowSource, Preferences.Key prefKey, int kind) {
        this.kind = kind;
        this.upstream = flowSource;
        this.key = prefKey;
    }

    /**
     * Any kind other than 1 throws IllegalStateException naming the kind; for kind 1 the
     * upstream's COROUTINE_SUSPENDED marker is passed back so the caller suspends, and any other
     * return becomes Unit.
     */
    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        FlowCollector collector2;
        Object collect;
        switch (this.kind) {
            case 1:
                collector2 = collector;
                FlowAdapter flowAdapter3 = new FlowAdapter(collector2, this.key, 1);
                collect = this.upstream.collect(flowAdapter3, continuation);
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
            default:
                throw new IllegalStateException("kind " + this.kind);
        }
    }
}
