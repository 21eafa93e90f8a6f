/*
 * Resumable frame for ProfileRepository.updateBirthDate. On resume it keeps the value in result,
 * flags label, and re-calls the method on owner with null and this frame.
 */
package app.login;

public final class ServiceContinuationB extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final ProfileRepository owner;

    public ServiceContinuationB(ProfileRepository profileRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = profileRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flag the resumed call before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return this.owner.updateBirthDate(null, this);
    }
}
