/*
 * Coroutine body that takes the view model's mutex with the owner token "my_list_source". The
 * label field turns invokeSuspend into a two-step state machine: the first run starts the lock,
 * and a resumed run simply completes. invoke returns the body's result unchanged, so a suspension
 * marker reaches the coroutine machinery.
 */
package app.ui.loans;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import app.home.LoanViewModel;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import com.bumptech.glide.c;

public final class ListSourceCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LoanViewModel viewModel;
    public int label;

    public ListSourceCollector(LoanViewModel loanViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = loanViewModel;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new ListSourceCollector(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        ListSourceCollector collector = (ListSourceCollector) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        // Unlike a body that never suspends, this result must be passed on, since it may be
        // COROUTINE_SUSPENDED.
        return collector.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        c.x0(result);
        // First entry: label becomes 1 before lock is called, so when the lock is granted and the
        // body resumes, it skips straight to returning Unit.
        if (this.label == 0) {
            this.label = 1;
            // Kotlin's Mutex uses the owner token to recognize its holder, and locking again with
            // the same token while held fails with IllegalStateException.
            if (this.viewModel.getMutex().lock("my_list_source", this) == coroutineSingletons) {
                return coroutineSingletons;
            }
        }
        return Unit.INSTANCE;
    }
}
