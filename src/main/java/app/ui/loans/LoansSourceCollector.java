/*
 * Coroutine body that takes the view model's mutex with the owner token "my_loans_source". It
 * follows the same label-driven pattern as the list collector: the first run calls lock and passes
 * COROUTINE_SUSPENDED upward if it has to wait, and the resumed run, with label already 1, returns
 * Unit.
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

public final class LoansSourceCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LoanViewModel viewModel;
    public int label;

    public LoansSourceCollector(LoanViewModel loanViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = loanViewModel;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new LoansSourceCollector(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        LoansSourceCollector collector = (LoansSourceCollector) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        // The body's result is returned, not discarded, so a pending lock suspends the caller.
        return collector.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        c.x0(result);
        // Setting label before the call means that when the lock is granted and the body resumes,
        // it does not try to lock again.
        if (this.label == 0) {
            this.label = 1;
            if (this.viewModel.getMutex().lock("my_loans_source", this) == coroutineSingletons) {
                return coroutineSingletons;
            }
        }
        return Unit.INSTANCE;
    }
}
