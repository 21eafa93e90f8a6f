/*
 * Stores an app theme as a string set under a given preference key, as a Kotlin suspend lambda
 * over DataStore Preferences. invoke creates a new instance through create, which places the
 * current Preferences in L$0. invokeSuspend then edits a mutable copy and returns it without
 * suspending.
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
import com.dorbelia.core.models.AppThemeData;

public final class ThemeEdit extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final Preferences.Key $key;
    /**
     * The captured theme; create passes the same object to each clone.
     */
    public final AppThemeData $theme;

    public ThemeEdit(Preferences.Key prefKey, AppThemeData appThemeData, Continuation continuation) {
        super(2, continuation);
        this.$key = prefKey;
        this.$theme = appThemeData;
    }

    @Override
    public final Continuation create(Object preferences, Continuation continuation) {
        ThemeEdit themeEdit = new ThemeEdit(this.$key, this.$theme, continuation);
        themeEdit.L$0 = preferences;
        return themeEdit;
    }

    @Override
    public final Object invoke(Object preferences, Object continuation) {
        return ((ThemeEdit) create((Preferences) preferences, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c.x0(result);
        // The incoming Preferences is not changed; only this copy is.
        MutablePreferences mutable = ((Preferences) this.L$0).toMutablePreferences();
        Preferences.Key prefKey = this.$key;
        // An existing entry is removed first, so the key holds only the set from the theme's
        // getStringSet.
        if (mutable.asMap().containsKey(prefKey)) {
            mutable.remove(prefKey);
        }
        mutable.set(prefKey, this.$theme.getStringSet());
        return mutable;
    }
}
