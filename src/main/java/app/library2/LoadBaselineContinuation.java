/*
 * Saves the value delivered to a suspended DeviceRepository.addDevice call. It then re-enters
 * addDevice on owner2, passing only this continuation.
 */
package app.library2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation for DeviceRepository.addDevice.
public final class LoadBaselineContinuation extends ContinuationImpl {
    public DeviceRepository owner;
    public Object result;
    public int suspendFlags;

    public final DeviceRepository owner2;

    public LoadBaselineContinuation(DeviceRepository owner, ContinuationImpl continuation) {
        super(continuation);
        // Only owner2 is set by the constructor; it is the repository whose addDevice is called
        // again on resume.
        this.owner2 = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // OR with Integer.MIN_VALUE: 1 becomes -2147483647.
        this.suspendFlags |= Integer.MIN_VALUE;
        return this.owner2.addDevice(this);
    }
}
