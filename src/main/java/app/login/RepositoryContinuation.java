/*
 * Resumable frame for LibraryAccountViewModel.checkReaderAvailable. It stores the resumed value
 * and ORs Integer.MIN_VALUE into label, which turns 1 into 0x80000001 and keeps the low 31 bits.
 * Then it re-calls the method on owner with this frame.
 */
package app.login;

public final class RepositoryContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final LibraryAccountViewModel owner;

    public RepositoryContinuation(LibraryAccountViewModel libraryAccountViewModel, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = libraryAccountViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flag the resumed call before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return this.owner.checkReaderAvailable(this);
    }
}
