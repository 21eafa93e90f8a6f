/*
 * Deletes one preference key from DataStore Preferences, as a Kotlin suspend lambda. invoke
 * rebuilds the lambda through create, which places the current Preferences in L$0. invokeSuspend
 * then returns a mutable copy of those Preferences without the key.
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

public final class KeyRemoveEdit extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final Preferences.Key $key;

    public KeyRemoveEdit(Preferences.Key prefKey, Continuation continuation) {
        super(2, continuation);
        this.$key = prefKey;
    }

    @Override
    public final Continuation create(Object preferences, Continuation continuation) {
        KeyRemoveEdit keyRemoveEdit = new KeyRemoveEdit(this.$key, continuation);
        keyRemoveEdit.L$0 = preferences;
        return keyRemoveEdit;
    }

    @Override
    public final Object invoke(Object preferences, Object continuation) {
        return ((KeyRemoveEdit) create((Preferences) preferences, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c.x0(result);
        MutablePreferences mutable = ((Preferences) this.L$0).toMutablePreferences();
        Preferences.Key prefKey = this.$key;
        // A missing key is not an error: the check skips the remove, and the copy comes back with
        // the same entries.
        if (mutable.asMap().containsKey(prefKey)) {
            mutable.remove(prefKey);
        }
        // The copy is returned even when nothing changed, so the caller always gets a result.
        return mutable;
    }
}
