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

/**
 * Edit lambda that stores a value together with its book type as a two-string set.
 */
public final class BookTypeEdit extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final Preferences.Key $key;
    public final String $value;
    public final BookType $bookType;

    public BookTypeEdit(Preferences.Key prefKey, String str, BookType bookType, Continuation continuation) {
        super(2, continuation);
        this.$key = prefKey;
        this.$value = str;
        this.$bookType = bookType;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        BookTypeEdit bookTypeEdit = new BookTypeEdit(this.$key, this.$value, this.$bookType, continuation);
        // The preferences snapshot arrives as the first argument and is kept for invokeSuspend.
        bookTypeEdit.L$0 = obj;
        return bookTypeEdit;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BookTypeEdit) create((Preferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c.x0(obj);
        // Edits a mutable copy and returns it, leaving the passed snapshot unchanged.
        MutablePreferences mutable = ((Preferences) this.L$0).toMutablePreferences();
        Preferences.Key prefKey = this.$key;
        // Any old value is removed first, so the stored set is fully replaced.
        if (mutable.asMap().containsKey(prefKey)) {
            mutable.remove(prefKey);
        }
        // Both strings go into one set; if value equals the type string, only one entry remains.
        mutable.set(prefKey, SetsKt.setOf(new String[]{this.$value, this.$bookType.getType()}));
        return mutable;
    }
}
