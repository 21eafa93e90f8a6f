/*
 * Resumes a suspended DeviceRepository.clearActiveDevice call. The delivered value is stored in
 * result, and the method is re-entered with this object as its only argument.
 */
package app.library2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation for DeviceRepository.clearActiveDevice.
public final class LoadAvatarContinuation extends ContinuationImpl {
    public Object result;
    public int suspendFlags;

    public final DeviceRepository owner;

    public LoadAvatarContinuation(DeviceRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Sets the sign bit while keeping the lower 31 bits, so 0 becomes -2147483648.
        this.suspendFlags |= Integer.MIN_VALUE;
        return this.owner.clearActiveDevice(this);
    }
}
