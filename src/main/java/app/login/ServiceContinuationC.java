/*
 * Resumable frame for ProfileRepository.updateGender. On resume it keeps the value in result,
 * flags label, and re-calls the method on owner with two nulls and this frame.
 */
package app.login;

public final class ServiceContinuationC extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final ProfileRepository owner;

    public ServiceContinuationC(ProfileRepository profileRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = profileRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flag the resumed call before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return this.owner.updateGender(null, null, this);
    }
}
