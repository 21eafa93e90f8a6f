/*
 * Resumable frame for LibraryAccountViewModel.checkOrganizationLinked. invokeSuspend keeps the
 * delivered value in result and sets the sign bit of label. It then calls the method again on the
 * same owner, with this frame as the only argument.
 */
package app.login;

public final class AuthContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final LibraryAccountViewModel owner;

    public AuthContinuation(LibraryAccountViewModel libraryAccountViewModel, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = libraryAccountViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flag the resumed call before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return this.owner.checkOrganizationLinked(this);
    }
}
