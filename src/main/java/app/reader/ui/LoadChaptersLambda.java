/*
 * Coroutine body that asks computePages for a page list and an optional second list, publishes
 * them to shared Compose state and starts preloading the second list. It runs to completion in one
 * pass, and nothing is written when computePages returns null.
 */
package app.reader.ui;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import com.bumptech.glide.InnateTransitions;
import java.util.List;
import kotlin.Pair;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class LoadChaptersLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public final List pages;
    public final int pageIndex;
    public final MutableState chapterState;
    public final State chapterList;
    public final State currentChapter;
    public final MutableState pageState;
    public final MutableState loadingState;
    public final CoroutineScope scope;

    /**
     * The captures are final, so each launch sees the lists and states given when this lambda was
     * built.
     */
    public LoadChaptersLambda(final List pages, final int pageIndex, final MutableState chapterState, final State chapterList, final State currentChapter, final MutableState pageState, final MutableState loadingState, final CoroutineScope scope, final Continuation continuation) {
        super(2, continuation);
        this.pages = pages;
        this.pageIndex = pageIndex;
        this.chapterState = chapterState;
        this.chapterList = chapterList;
        this.currentChapter = currentChapter;
        this.pageState = pageState;
        this.loadingState = loadingState;
        this.scope = scope;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        return new LoadChaptersLambda(this.pages, this.pageIndex, this.chapterState, this.chapterList, this.currentChapter, this.pageState, this.loadingState, this.scope, continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final LoadChaptersLambda loadChaptersLambda = (LoadChaptersLambda)this.create((CoroutineScope) o, (Continuation)o2);
        final Unit unit = Unit.INSTANCE;
        loadChaptersLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(o);
        // A null pair means there is nothing to apply, and every state is left unchanged.
        final Pair pair = InnateTransitions.computePages(this.pages, this.pageIndex, this.chapterState, this.chapterList, this.currentChapter);
        if (pair != null) {
            final List list = (List)pair.first;
            final List list2 = (List)pair.second;
            // The first list is published whether or not a second one exists.
            this.pageState.setValue(list);
            // With no second list, loadingState keeps its old value and no preload starts.
            if (list2 != null) {
                this.loadingState.setValue(list2);
                // Preloading gets the chapter state and the same list that was just stored in
                // loadingState.
                InnateTransitions.preloadPages(this.scope, this.chapterState, list2);
            }
        }
        return Unit.INSTANCE;
    }
}
