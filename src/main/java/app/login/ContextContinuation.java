/*
 * Resumable frame for LibraryAccountViewModel.signInWithGoogle. It stores the resumed value, flags
 * label, and re-calls the method on owner with null and this frame.
 */
package app.login;

import android.content.Context;

public final class ContextContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * These three fields are not written here. They hold null until the resumed method stores into
     * them.
     */
    public LibraryAccountViewModel repository;
    public Context context;
    public io.reactivex.rxjava3.subjects.BehaviorSubject request;
    public Object result;
    public int label;
    public final LibraryAccountViewModel owner;

    public ContextContinuation(LibraryAccountViewModel libraryAccountViewModel, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = libraryAccountViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flag the resumed call before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return this.owner.signInWithGoogle(null, this);
    }
}
