package app.login;

/**
 * Resumption state for authenticateLibraryCard; owner is saved state, while ownerRef is the
 * receiver it resumes on.
 */
public final class AuthContinuationB extends qc.c {
    public LibraryAccountViewModel owner;
    public Object result;
    public final LibraryAccountViewModel ownerRef;
    public int label;

    public AuthContinuationB(LibraryAccountViewModel libraryAccountViewModel, oc.e_2 continuation) {
        super(continuation);
        this.ownerRef = libraryAccountViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the resumed call before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        // Re-entering with this continuation resumes from the stored label.
        return this.ownerRef.authenticateLibraryCard(this);
    }
}
