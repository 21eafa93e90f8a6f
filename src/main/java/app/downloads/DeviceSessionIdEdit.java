/*
 * Writes a session id string into DataStore Preferences under the text key device_session_id_key,
 * as a Kotlin suspend lambda. invoke clones the lambda through create, which puts the current
 * Preferences into L$0. invokeSuspend then edits a mutable copy and returns it without suspending.
 */
package app.downloads;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import app.dorbelia.ui.BookScreens;

public final class DeviceSessionIdEdit extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final String $sessionId;

    public DeviceSessionIdEdit(String sessionId, Continuation continuation) {
        super(2, continuation);
        // The id is captured once, and each clone made by create carries the same id.
        this.$sessionId = sessionId;
    }

    @Override
    public final Continuation create(Object preferences, Continuation continuation) {
        DeviceSessionIdEdit deviceSessionIdEdit = new DeviceSessionIdEdit(this.$sessionId, continuation);
        deviceSessionIdEdit.L$0 = preferences;
        return deviceSessionIdEdit;
    }

    @Override
    public final Object invoke(Object preferences, Object continuation) {
        return ((DeviceSessionIdEdit) create((Preferences) preferences, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c.x0(result);
        MutablePreferences mutable = ((Preferences) this.L$0).toMutablePreferences();
        // No remove step comes first; set by itself replaces any earlier id under this key, and
        // the edited copy is returned.
        mutable.set(BookScreens.createTextKey("device_session_id_key"), this.$sessionId);
        return mutable;
    }
}
