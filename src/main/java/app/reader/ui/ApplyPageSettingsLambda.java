/*
 * Coroutine body that runs in one pass with no suspension point. While the flow state is active,
 * it updates the pages through InnateTransitions.updatePages and then schedules the page timer
 * with schedulePageTimer. Every state is shared with the caller by reference, so both calls act on
 * the same Compose state the screen reads.
 */
package app.reader.ui;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import com.bumptech.glide.InnateTransitions;
import java.util.List;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ApplyPageSettingsLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MutableState flowState;
    public final int pageIndex;
    public final MutableState loadingState;
    public final State chapterList;
    public final MutableState timerState;
    public final CoroutineScope scope;
    public final MutableState fontState;
    public final MutableState pageState;
    public final List pages;
    public final MutableState lineSpacingState;

    /**
     * The constructor order differs from the field order, and create passes arguments in this same
     * order, so a new capture must be added in both places.
     */
    public ApplyPageSettingsLambda(final MutableState flowState, final int pageIndex, final State chapterList, final MutableState pageState, final MutableState loadingState, final CoroutineScope scope, final MutableState fontState, final MutableState lineSpacingState, final List pages, final MutableState timerState, final Continuation continuation) {
        super(2, continuation);
        this.pages = pages;
        this.timerState = timerState;
        this.flowState = flowState;
        this.pageIndex = pageIndex;
        this.chapterList = chapterList;
        this.pageState = pageState;
        this.loadingState = loadingState;
        this.fontState = fontState;
        this.lineSpacingState = lineSpacingState;
        this.scope = scope;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        return new ApplyPageSettingsLambda(this.flowState, this.pageIndex, this.chapterList, this.pageState, this.loadingState, this.scope, this.fontState, this.lineSpacingState, this.pages, this.timerState, continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final ApplyPageSettingsLambda applyPageSettingsLambda = (ApplyPageSettingsLambda)this.create((CoroutineScope) o, (Continuation)o2);
        final Unit unit = Unit.INSTANCE;
        applyPageSettingsLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result, before any state is
        // touched.
        kotlin.ResultKt.throwOnFailure(o);
        // When the flow state is not active nothing happens, and pages and timer are left as they
        // are.
        if (InnateTransitions.isActive(this.flowState)) {
            final State chapterList = this.chapterList;
            final CoroutineScope scope = this.scope;
            final MutableState fontState = this.fontState;
            // Pages are updated first, then the timer is scheduled with the same index.
            // lineSpacingState and pages are passed only to the timer call.
            InnateTransitions.updatePages(this.pageIndex, chapterList, this.pageState, this.loadingState, scope, fontState);
            InnateTransitions.schedulePageTimer(this.chapterList, this.loadingState, this.lineSpacingState, this.pages, this.timerState, this.pageIndex, this.pageState, this.scope, this.fontState, this.flowState);
        }
        return Unit.INSTANCE;
    }
}
