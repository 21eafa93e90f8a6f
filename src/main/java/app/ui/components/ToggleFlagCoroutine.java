/*
 * Suspend lambda run per Interaction that flips the Boolean in $flagState on each
 * PressInteraction.Press and ignores every other kind of interaction; it returns Unit without
 * suspending.
 */
package app.ui.components;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.MutableState;
public final class ToggleFlagCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Set by create to the interaction being handled; instances made by the constructor alone have
     * it null, and then the body leaves the flag alone.
     */
    public Object event;
    public final MutableState $flagState;

    public ToggleFlagCoroutine(MutableState $flagState, Continuation continuation) {
        super(2, continuation);
        this.$flagState = $flagState;
    }

    @Override
    public final Continuation create(Object interaction, Continuation continuation) {
        ToggleFlagCoroutine toggleFlagCoroutine = new ToggleFlagCoroutine(this.$flagState, continuation);
        toggleFlagCoroutine.event = interaction;
        return toggleFlagCoroutine;
    }

    /**
     * Casts the first argument to Interaction, so other types throw ClassCastException.
     */
    @Override
    public final Object invoke(Object interaction, Object continuation) {
        ((ToggleFlagCoroutine) create((androidx.compose.foundation.interaction.Interaction) interaction, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c.x0(result);
        // Example: two presses turn false into true and back into false; a release between them
        // changes nothing.
        if (((androidx.compose.foundation.interaction.Interaction) event) instanceof androidx.compose.foundation.interaction.PressInteraction.Press) {
            MutableState state = this.$flagState;
            state.setValue(!((Boolean) state.getValue()).booleanValue());
        }
        return Unit.INSTANCE;
    }
}
