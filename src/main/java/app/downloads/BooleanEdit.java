/*
 * Stores a boolean preference under a given key, as a Kotlin suspend lambda over DataStore
 * Preferences. invoke copies the key and value into a new instance through create, which keeps the
 * incoming Preferences in L$0, then runs invokeSuspend on that instance.
 */
package app.downloads;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

public final class BooleanEdit extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final Preferences.Key $key;
    public final boolean $value;

    public BooleanEdit(Preferences.Key prefKey, boolean value, Continuation continuation) {
        super(2, continuation);
        this.$key = prefKey;
        this.$value = value;
    }

    @Override
    public final Continuation create(Object preferences, Continuation continuation) {
        BooleanEdit booleanEdit = new BooleanEdit(this.$key, this.$value, continuation);
        booleanEdit.L$0 = preferences;
        return booleanEdit;
    }

    @Override
    public final Object invoke(Object preferences, Object continuation) {
        return ((BooleanEdit) create((Preferences) preferences, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c.x0(result);
        // Edits a mutable copy so the incoming Preferences is left as it was; the copy is
        // returned.
        MutablePreferences mutable = ((Preferences) this.L$0).toMutablePreferences();
        Preferences.Key prefKey = this.$key;
        // An existing entry is removed before writing, so the key holds only the new value.
        if (mutable.asMap().containsKey(prefKey)) {
            mutable.remove(prefKey);
        }
        // Both true and false are written; neither value clears the key.
        mutable.set(prefKey, this.$value);
        return mutable;
    }
}
