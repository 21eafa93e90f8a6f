package app.login2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.coroutines.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.JobKt;
import kotlin.jvm.functions.Function2;
import app.functions.ZeroArgFunction;
import kotlin.Unit;
import app.scope.ScopeHolder;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.ui.loans.AccountSetupCallbacks;

public final class ConditionalLaunch extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean enabled;
    public final ScopeHolder scope;
    public final AccountSetupCallbacks session;
    public final ZeroArgFunction onStart;

    /**
     * When enabled, starts a session-check coroutine in the given scope; otherwise cancels the
     * jobs running in that scope, leaving the scope usable.
     */
    public ConditionalLaunch(boolean enabled, ScopeHolder scope, AccountSetupCallbacks session, ZeroArgFunction onStart, Continuation continuation) {
        super(2, continuation);
        this.enabled = enabled;
        this.scope = scope;
        this.session = session;
        this.onStart = onStart;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ConditionalLaunch(this.enabled, this.scope, this.session, this.onStart, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        ConditionalLaunch lambda = (ConditionalLaunch)this.create((CoroutineScope)coroutineScope, (Continuation)continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        if (this.enabled) {
            // The launch is not awaited, so this body returns before the session check runs.
            CoroutineLauncher.launch(this.scope, null, 0, new SessionCheckCoroutine(this.session, this.onStart, null), 3);
        } else {
            // Cancels the jobs running in this scope (a check started here among them); the scope
            // itself stays active, so a later enabled run can launch again.
            JobKt.cancelChildren(this.scope.coroutineContext);
        }

        return Unit.INSTANCE;
    }
}
