package app.login;

/**
 * Keeps the request across suspensions of LibraryAccountViewModel.signInWithMicrosoft.
 */
public final class RequestContinuation extends qc.c {
    public hc.b_2 request;
    public Object result;
    public int label;
    public final LibraryAccountViewModel owner;

    public RequestContinuation(LibraryAccountViewModel libraryAccountViewModel, qc.c continuation) {
        super(continuation);
        this.owner = libraryAccountViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the resumed call before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        // The null argument is replaced from saved state on resume.
        return this.owner.signInWithMicrosoft(null, this);
    }
}
