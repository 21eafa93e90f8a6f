/*
 * Holds resume state for LibraryCardService.addLibraryCard. On resume, invokeSuspend saves the
 * result, sets the sign bit of state and calls addLibraryCard again with three null arguments and
 * this object.
 */
package app.library2;

public final class BookcaseContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public LibraryCardService service;

    public Object result;

    public int state;

    public final LibraryCardService owner;

    public BookcaseContinuation(LibraryCardService owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.addLibraryCard(null, null, null, this);
    }
}
