/*
 * Saves the value delivered to a suspended DeviceRepository.removeDevices call. It then calls
 * removeDevices again with a null argument and itself as continuation.
 */
package app.library2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation for DeviceRepository.removeDevices.
public final class SaveSessionContinuation extends ContinuationImpl {
    public Object result;
    public int suspendFlags;

    public final DeviceRepository owner;

    public SaveSessionContinuation(DeviceRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Sets only bit 31, so 0 becomes -2147483648 and the low bits are kept.
        this.suspendFlags |= Integer.MIN_VALUE;
        return this.owner.removeDevices(null, this);
    }
}
