package app.login;

import android.content.Context;

/**
 * Keeps repository, context and request alive across suspensions of
 * LibraryAccountViewModel.signInWithGoogle.
 */
public final class ContextContinuation extends qc.c {
    public LibraryAccountViewModel repository;
    public Context context;
    public hc.b_2 request;
    public Object result;
    public int label;
    public final LibraryAccountViewModel owner;

    public ContextContinuation(LibraryAccountViewModel libraryAccountViewModel, qc.c continuation) {
        super(continuation);
        this.owner = libraryAccountViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the resumed call before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        // The null argument is not used on resume; saved fields supply it.
        return this.owner.signInWithGoogle(null, this);
    }
}
