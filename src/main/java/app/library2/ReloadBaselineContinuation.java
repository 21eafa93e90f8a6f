/*
 * Resumes a suspended DeviceRepository.freeUpDeviceSlot call. It saves the delivered value and
 * calls freeUpDeviceSlot on owner2 with only this continuation.
 */
package app.library2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation for DeviceRepository.freeUpDeviceSlot.
public final class ReloadBaselineContinuation extends ContinuationImpl {
    public DeviceRepository owner;
    public Object result;
    public int suspendFlags;

    public final DeviceRepository owner2;

    public ReloadBaselineContinuation(DeviceRepository owner, ContinuationImpl continuation) {
        super(continuation);
        // Set once here; owner2 is the repository re-entered on every resume.
        this.owner2 = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // An already negative flag word is left unchanged by this OR.
        this.suspendFlags |= Integer.MIN_VALUE;
        return this.owner2.freeUpDeviceSlot(this);
    }
}
