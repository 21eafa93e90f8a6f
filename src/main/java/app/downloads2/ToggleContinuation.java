package app.downloads2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;

// Defines a coroutine lambda that sets a boolean [MutableState] to the negation of another.
public final class ToggleContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState stateSource;
    public final MutableState toggleState;

    /**
     * [ToggleContinuation] constructor that takes in two [MutableState] variables and a continuation.
     * @param stateSource [MutableState] variable whose value is read
     * @param toggleState [MutableState] variable to be set to the opposite of [stateSource]
     * @param continuation Continuation object that controls the flow of the coroutine
     */
    public ToggleContinuation(MutableState stateSource, MutableState toggleState, Continuation continuation) {
        // Arity 2 matches invoke(scope, continuation).
        super(2, continuation);
        this.stateSource = stateSource;
        this.toggleState = toggleState;
    }

    /**
     * Sets [toggleState] to the negation of [stateSource].
     * @param result result passed to the coroutine
     * @return [Unit]
     */
    @Override public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c.x0(result);
        // Reads once and writes once, so true becomes false and the reverse. If both states are
        // the same object, this flips it. Throws on unboxing if the source holds null.
        this.toggleState.setValue(!(Boolean) this.stateSource.getValue());
        return Unit.INSTANCE;
    }

    /**
     * Creates a new [ToggleContinuation] object with the same parameters.
     * @param scope unused value
     * @param continuation Continuation object that controls the flow of the coroutine
     * @return [ToggleContinuation]
     */
    @Override public final Continuation create(Object scope, Continuation continuation) {
        // Reuses both states, so the new instance reads and writes the same objects.
        return new ToggleContinuation(this.stateSource, this.toggleState, continuation);
    }

    /**
     * Invokes the coroutine and returns [Unit].
     * @param scope [CoroutineScope]
     * @param continuation [Continuation]
     * @return [Unit]
     */
    @Override public final Object invoke(Object scope, Object continuation) {
        // A fresh instance per call keeps continuations separate. The result is always Unit.
        return ((ToggleContinuation) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
