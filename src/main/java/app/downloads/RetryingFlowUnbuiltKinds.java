package app.downloads;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * The kinds of RetryingFlow (RetryingFlow.java) that nothing constructs, as the first commit has
 * them. Kept out.
 */
public final class RetryingFlowUnbuiltKinds implements Flow {
    public final int kind;

    public final Flow upstream;
    public final C2.e_2 key;

    public RetryingFlowUnbuiltKinds(Flow flowSource, C2.e_2 prefKey, int i) {
        this.kind = i;
        this.upstream = flowSource;
        this.key = prefKey;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        FlowCollector collector2;
        Object collect;
        // The branches differ only in the kind value passed to FlowAdapter, 0 or 2; any other kind
        // counts as 2.
        switch (this.kind) {
            case 0:
                collector2 = collector;
                FlowAdapter flowAdapter2 = new FlowAdapter(collector2, this.key, 0);
                collect = this.upstream.collect(flowAdapter2, continuation);
                // A suspended collect must return the suspend marker to the caller; any other
                // result completes as Unit.
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
            default:
                collector2 = collector;
                FlowAdapter flowAdapter4 = new FlowAdapter(collector2, this.key, 2);
                collect = this.upstream.collect(flowAdapter4, continuation);
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
        }
    }
}
