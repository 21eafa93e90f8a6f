package app.downloads;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Suspend lambda that returns a copy of the given preferences with key set to value.
 */
public final class SaveSessionCoroutine extends SuspendLambda implements Function2 {
    public Object scope;
    public final C2.e_2 $key;
    public final String $value;

    public SaveSessionCoroutine(C2.e_2 prefKey, String str, Continuation completion2) {
        super(2, completion2);
        this.$key = prefKey;
        this.$value = str;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        SaveSessionCoroutine saveCoroutine = new SaveSessionCoroutine(this.$key, this.$value, completion);
        // The preferences come in as the first argument of create, so invoke must go through
        // create.
        saveCoroutine.scope = value;
        return saveCoroutine;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SaveSessionCoroutine) create((C2.b_2) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object continuation) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows any failure held by the result before the preferences are touched.
        com.bumptech.glide.c.x0(continuation);
        // Copy the preferences, then replace any existing entry for the key
        C2.b_2 mutablePreferences = ((C2.b_2) scope).f();
        C2.e_2 prefKey = this.$key;
        // Any existing entry is removed first, so the new value replaces it.
        if (mutablePreferences.a.containsKey(prefKey)) {
            mutablePreferences.d(prefKey);
        }
        mutablePreferences.e(prefKey, this.$value);
        return mutablePreferences;
    }
}
