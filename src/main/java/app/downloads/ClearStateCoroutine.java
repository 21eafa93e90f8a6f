/*
 * Suspend lambda of two arguments that hands back the MutablePreferences it was built with, so
 * running it leaves those preferences exactly as they were.
 */
package app.downloads;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ClearStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final androidx.datastore.preferences.core.MutablePreferences preferences;

    public ClearStateCoroutine(androidx.datastore.preferences.core.MutablePreferences preferences, Continuation continuation) {
        super(2, continuation);
        this.preferences = preferences;
    }

    /**
     * Builds a fresh instance over the same captured preferences; the preferences argument is
     * ignored.
     */
    @Override
    public final Continuation create(Object preferences, Continuation continuation) {
        return new ClearStateCoroutine(this.preferences, continuation);
    }

    /**
     * The first argument must be a MutablePreferences or the cast throws ClassCastException; the
     * new instance then runs at once.
     */
    @Override
    public final Object invoke(Object preferences, Object continuation) {
        return ((ClearStateCoroutine) create((androidx.datastore.preferences.core.MutablePreferences) preferences, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c.x0($result);
        return this.preferences;
    }
}
