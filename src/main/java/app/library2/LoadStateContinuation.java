/*
 * Resumes a suspended setDeviceActive call by storing the delivered value and calling it again
 * with the saved repository, a null argument and itself.
 */
package app.library2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation for DeviceRepository.setDeviceActive.
public final class LoadStateContinuation extends ContinuationImpl {
    public Object result;
    public int suspendFlags;

    public final DeviceRepository owner;

    public LoadStateContinuation(DeviceRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.suspendFlags |= Integer.MIN_VALUE;
        // setDeviceActive is invoked as a static method that takes the repository as its first
        // parameter, not through the instance.
        return DeviceRepository.setDeviceActive(this.owner, null, this);
    }
}
