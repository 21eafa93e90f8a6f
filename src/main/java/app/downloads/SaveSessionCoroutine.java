/*
 * Suspend lambda that takes a Preferences snapshot and returns a mutable copy in which key maps to
 * value; the snapshot passed in is not modified, since writes go to the copy made by
 * toMutablePreferences.
 */
package app.downloads;

import kotlin.Unit;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SaveSessionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create, so invokeSuspend must run on an instance made by create; on a
     * constructor-built instance it is null.
     */
    public Object scope;
    public final Preferences.Key $key;
    public final String $value;

    public SaveSessionCoroutine(Preferences.Key prefKey, String value, Continuation completion) {
        super(2, completion);
        this.$key = prefKey;
        this.$value = value;
    }

    /**
     * Each call yields a new instance holding the given Preferences, leaving this instance's scope
     * untouched; invoke casts that argument to Preferences first, throwing ClassCastException on
     * other types.
     */
    @Override
    public final Continuation create(Object value, Continuation completion) {
        SaveSessionCoroutine saveCoroutine = new SaveSessionCoroutine(this.$key, this.$value, completion);
        saveCoroutine.scope = value;
        return saveCoroutine;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SaveSessionCoroutine) create((Preferences) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object continuation) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c.x0(continuation);
        // Copy the preferences, then replace any existing entry for the key
        MutablePreferences mutablePreferences = ((Preferences) scope).toMutablePreferences();
        Preferences.Key prefKey = this.$key;
        if (mutablePreferences.asMap().containsKey(prefKey)) {
            mutablePreferences.remove(prefKey);
        }
        // Example: with key mapped to an old string, the copy ends with key mapped to value and
        // every other entry as it was.
        mutablePreferences.set(prefKey, this.$value);
        return mutablePreferences;
    }
}
