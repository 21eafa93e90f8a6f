/*
 * Resumable frame for LibraryAccountViewModel.authenticateLibraryCard. On resume it stores the
 * value in result, flags label, and re-enters the method through ownerRef with this frame.
 */
package app.login;

public final class AuthContinuationB extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public LibraryAccountViewModel owner;
    public Object result;
    public final LibraryAccountViewModel ownerRef;
    public int label;

    public AuthContinuationB(LibraryAccountViewModel libraryAccountViewModel, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.ownerRef = libraryAccountViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flag the resumed call before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return this.ownerRef.authenticateLibraryCard(this);
    }
}
