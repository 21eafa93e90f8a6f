/*
 * Replaces one string-set preference with a set made of a value and a book type's type string, as
 * a Kotlin suspend lambda over DataStore Preferences. invoke makes a fresh instance through
 * create, which puts the current Preferences into L$0. It then runs invokeSuspend, which edits a
 * mutable copy and returns it without suspending.
 */
package app.downloads;

import kotlin.coroutines.Continuation;
import kotlin.collections.SetsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;
import com.dorbelia.core.models.BookType;

public final class BookTypeEdit extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final Preferences.Key $key;
    public final String $value;
    public final BookType $bookType;

    public BookTypeEdit(Preferences.Key prefKey, String value, BookType bookType, Continuation continuation) {
        super(2, continuation);
        this.$key = prefKey;
        this.$value = value;
        this.$bookType = bookType;
    }

    @Override
    public final Continuation create(Object preferences, Continuation continuation) {
        BookTypeEdit bookTypeEdit = new BookTypeEdit(this.$key, this.$value, this.$bookType, continuation);
        bookTypeEdit.L$0 = preferences;
        return bookTypeEdit;
    }

    @Override
    public final Object invoke(Object preferences, Object continuation) {
        return ((BookTypeEdit) create((Preferences) preferences, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c.x0(result);
        // The incoming Preferences stays untouched; the edit goes to this copy, which is the
        // return value.
        MutablePreferences mutable = ((Preferences) this.L$0).toMutablePreferences();
        Preferences.Key prefKey = this.$key;
        // Any old entry under the key is dropped before the new set is put in.
        if (mutable.asMap().containsKey(prefKey)) {
            mutable.remove(prefKey);
        }
        // setOf drops duplicates, so if the value equals the type string only one element is
        // stored.
        mutable.set(prefKey, SetsKt.setOf(new String[]{this.$value, this.$bookType.getType()}));
        return mutable;
    }
}
