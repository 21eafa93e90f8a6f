/*
 * Coroutine body that recomputes pages through InnateTransitions.updatePages, but only when the
 * flow state is not active. This is the opposite branch of the check in ApplyPageSettingsLambda,
 * and it makes no schedulePageTimer call. It runs in one pass.
 */
package app.reader.ui;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import com.bumptech.glide.InnateTransitions;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SaveSettingsLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MutableState flowState;
    public final int pageIndex;
    public final MutableState loadingState;
    public final State chapterList;
    public final MutableState timerState;
    public final CoroutineScope scope;
    public final MutableState pageState;

    /**
     * The flow, index, page and chapter states are captured once. create must pass them in this
     * same parameter order.
     */
    public SaveSettingsLambda(final MutableState flowState, final int pageIndex, final State chapterList, final MutableState pageState, final MutableState loadingState, final CoroutineScope scope, final MutableState timerState, final Continuation continuation) {
        super(2, continuation);
        this.flowState = flowState;
        this.pageIndex = pageIndex;
        this.chapterList = chapterList;
        this.pageState = pageState;
        this.loadingState = loadingState;
        this.scope = scope;
        this.timerState = timerState;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        return new SaveSettingsLambda(this.flowState, this.pageIndex, this.chapterList, this.pageState, this.loadingState, this.scope, this.timerState, continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final SaveSettingsLambda saveSettingsLambda = (SaveSettingsLambda)this.create((CoroutineScope) o, (Continuation)o2);
        final Unit unit = Unit.INSTANCE;
        saveSettingsLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before the flow check.
        kotlin.ResultKt.throwOnFailure(o);
        // The test is inverted, so an active flow leaves the pages untouched here.
        if (!InnateTransitions.isActive(this.flowState)) {
            final State chapterList = this.chapterList;
            final CoroutineScope scope = this.scope;
            // The last argument is timerState, where ApplyPageSettingsLambda passes fontState in
            // the same position.
            InnateTransitions.updatePages(this.pageIndex, chapterList, this.pageState, this.loadingState, scope, this.timerState);
        }
        return Unit.INSTANCE;
    }
}
