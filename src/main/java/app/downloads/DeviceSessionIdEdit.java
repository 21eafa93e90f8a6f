package app.downloads;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import app.dorbelia.ui.BookScreens;

/**
 * Edit lambda that writes the given session id into preferences under device_session_id_key.
 */
public final class DeviceSessionIdEdit extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final String $sessionId;

    public DeviceSessionIdEdit(String str, Continuation continuation) {
        super(2, continuation);
        this.$sessionId = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        DeviceSessionIdEdit deviceSessionIdEdit = new DeviceSessionIdEdit(this.$sessionId, continuation);
        // The preferences snapshot arrives as the lambda's first argument and is kept for
        // invokeSuspend.
        deviceSessionIdEdit.L$0 = obj;
        return deviceSessionIdEdit;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DeviceSessionIdEdit) create((Preferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed incoming result before editing.
        com.bumptech.glide.c.x0(obj);
        // Edits a mutable copy and returns it, so the snapshot passed in is left as is.
        MutablePreferences mutable = ((Preferences) this.L$0).toMutablePreferences();
        // Overwrites any earlier session id under the same key.
        mutable.set(BookScreens.createTextKey("device_session_id_key"), this.$sessionId);
        return mutable;
    }
}
