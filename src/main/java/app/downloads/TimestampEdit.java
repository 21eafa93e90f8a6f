/*
 * Writes a long timestamp into DataStore Preferences under the key named timestamp, as a Kotlin
 * suspend lambda. invoke gets a fresh instance from create, which stores the current Preferences
 * in L$0. invokeSuspend then sets the value on a mutable copy and returns that copy.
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

public final class TimestampEdit extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final long $timestamp;

    public TimestampEdit(long timestamp, Continuation continuation) {
        super(2, continuation);
        this.$timestamp = timestamp;
    }

    @Override
    public final Continuation create(Object preferences, Continuation continuation) {
        TimestampEdit timestampEdit = new TimestampEdit(this.$timestamp, continuation);
        timestampEdit.L$0 = preferences;
        return timestampEdit;
    }

    @Override
    public final Object invoke(Object preferences, Object continuation) {
        return ((TimestampEdit) create((Preferences) preferences, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c.x0(result);
        MutablePreferences mutable = ((Preferences) this.L$0).toMutablePreferences();
        // No remove comes first, because set overwrites any earlier long under this name. The key
        // object is made anew on each run from its name by PreferencesKeys.longKey.
        mutable.set(PreferencesKeys.longKey("timestamp"), new Long(this.$timestamp));
        return mutable;
    }
}
