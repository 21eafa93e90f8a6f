/*
 * Defines a two-argument suspend block bound to one MutablePreferences instance. Calling invoke
 * makes a fresh copy through create and runs it at once. The block hands the incoming result to
 * com.bumptech.glide.c.x0 and then returns the bound preferences object.
 */
package app.library2;

public final class ScopeBlock extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final androidx.datastore.preferences.core.MutablePreferences scope;

    public ScopeBlock(androidx.datastore.preferences.core.MutablePreferences scope, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.scope = scope;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        // The value argument is not stored. The copy reuses this.scope and takes only the new
        // completion.
        return new ScopeBlock(this.scope, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // The first argument must be a MutablePreferences, otherwise the cast throws
        // ClassCastException. The fresh copy is started with Unit as its result.
        return ((ScopeBlock) create((androidx.datastore.preferences.core.MutablePreferences) value, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutineSingletons = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        com.bumptech.glide.c.x0(result);
        // The block returns the same MutablePreferences object it was built with, not a copy.
        return this.scope;
    }
}
