/*
 * Exposes a value to Compose through snapshot state, alongside an error state and a
 * CompletableDeferred without a parent. Derived states built from CompositionStatePredicate report
 * whether it is finished or loading.
 */
package app.compose;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.Job;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
public final class StateHolder implements State {
    public final State isFinished;
    public final State isLoading;
    public final CompletableDeferred scope = CompletableDeferredKt.CompletableDeferred((Job) null);
    public final MutableState state = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState error = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());

    public StateHolder() {
        SnapshotStateKt.derivedStateOf(new CompositionStatePredicate(this, 2));
        this.isFinished = SnapshotStateKt.derivedStateOf(new CompositionStatePredicate(this, 0));
        SnapshotStateKt.derivedStateOf(new CompositionStatePredicate(this, 1));
        this.isLoading = SnapshotStateKt.derivedStateOf(new CompositionStatePredicate(this, 3));
    }

    /**
     * Synchronized so the finished check and both writes act as one step. error is written first,
     * so code resumed by the failed deferred already sees it.
     */
    public final synchronized void fail(Throwable cause) {
        // A finished result keeps its first outcome.
        if (((Boolean) this.isFinished.getValue()).booleanValue()) {
            return;
        }
        this.error.setValue(cause);
        this.scope.completeExceptionally(cause);
    }

    @Override
    public final Object getValue() {
        return this.state.getValue();
    }
}
