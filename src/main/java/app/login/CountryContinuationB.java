/*
 * Resumable frame for GoogleLoginHelper.signInWithGoogle. It records the resumed value, flags
 * label, and re-calls the method on repo with a null first argument and this frame.
 */
package app.login;

public final class CountryContinuationB extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public GoogleLoginHelper cachedRepo;
    public Object result;
    public int label;
    public final GoogleLoginHelper repo;

    public CountryContinuationB(GoogleLoginHelper googleLoginHelper, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repo = googleLoginHelper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flag the resumed call before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return this.repo.signInWithGoogle(null, this);
    }
}
