/*
 * Resumable frame for LibraryAccountViewModel.signInWithMicrosoft. It stores the resumed value,
 * flags label, and re-calls the method on owner with a null first argument and this frame.
 */
package app.login;

public final class RequestContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public io.reactivex.rxjava3.subjects.BehaviorSubject request;
    public Object result;
    public int label;
    public final LibraryAccountViewModel owner;

    public RequestContinuation(LibraryAccountViewModel libraryAccountViewModel, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = libraryAccountViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flag the resumed call before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return this.owner.signInWithMicrosoft(null, this);
    }
}
