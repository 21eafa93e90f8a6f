/*
 * Resumable frame for ProfileRepository.signIn. It stores the resumed value, flags label, and
 * re-calls the method on serviceOwner with two null arguments and this frame.
 */
package app.login;

public final class ServiceContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ProfileRepository service;
    public Object result;
    public int label;
    public final ProfileRepository serviceOwner;

    public ServiceContinuation(ProfileRepository profileRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.serviceOwner = profileRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flag the resumed call before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return this.serviceOwner.signIn(null, null, this);
    }
}
