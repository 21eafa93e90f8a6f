/*
 * Saves a list of searches as one string under the text key latest_search, as a Kotlin suspend
 * lambda over DataStore Preferences. invoke builds a fresh instance through create, which stores
 * the current Preferences in L$0. invokeSuspend then writes into a mutable copy and returns it.
 */
package app.downloads;

import kotlin.coroutines.Continuation;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import app.dorbelia.ui.BookScreens;
import java.util.List;

public final class LatestSearchEdit extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final List $searches;

    public LatestSearchEdit(List searches, Continuation continuation) {
        super(2, continuation);
        this.$searches = searches;
    }

    @Override
    public final Continuation create(Object preferences, Continuation continuation) {
        LatestSearchEdit latestSearchEdit = new LatestSearchEdit(this.$searches, continuation);
        latestSearchEdit.L$0 = preferences;
        return latestSearchEdit;
    }

    @Override
    public final Object invoke(Object preferences, Object continuation) {
        return ((LatestSearchEdit) create((Preferences) preferences, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c.x0(result);
        MutablePreferences mutable = ((Preferences) this.L$0).toMutablePreferences();
        // Joins the searches with ", " and no prefix or postfix, and limit -1 turns off
        // truncation, so the "..." marker is never added. For example, ["cats", "dogs"] becomes
        // "cats, dogs". With a null transform, each element uses its toString.
        mutable.set(BookScreens.createTextKey("latest_search"), CollectionsKt.joinToString(this.$searches, ", ", "", "", -1, "...", null));
        return mutable;
    }
}
