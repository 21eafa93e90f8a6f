package app.downloads;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.prefs.MutablePrefs;
import app.prefs.PrefKey;

/**
 * Edit lambda that removes one key from preferences.
 */
public final class KeyRemoveEdit extends SuspendLambda implements Function2 {
    public Object L$0;
    public final PrefKey $key;

    public KeyRemoveEdit(PrefKey prefKey, Continuation continuation) {
        super(2, continuation);
        this.$key = prefKey;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        KeyRemoveEdit keyRemoveEdit = new KeyRemoveEdit(this.$key, continuation);
        // The preferences snapshot arrives as the first argument and is kept for invokeSuspend.
        keyRemoveEdit.L$0 = obj;
        return keyRemoveEdit;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((KeyRemoveEdit) create((MutablePrefs) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c.x0(obj);
        // Edits a mutable copy and returns it, leaving the passed snapshot unchanged.
        MutablePrefs mutable = ((MutablePrefs) this.L$0).toMutable();
        PrefKey prefKey = this.$key;
        // An absent key leaves the copy unchanged rather than calling remove.
        if (mutable.values.containsKey(prefKey)) {
            mutable.remove(prefKey);
        }
        return mutable;
    }
}
