/*
 * Resumable frame for LoginController.fetchUser. It keeps the resumed value in result, flags
 * label, and re-calls the method on owner with a null first argument and this frame.
 */
package app.login;

public final class ProfileContinuationB extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public LoginController ownerProfile;
    public Object result;
    public int label;
    public final LoginController owner;

    public ProfileContinuationB(LoginController loginController, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = loginController;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flag the resumed call before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchUser(null, this);
    }
}
