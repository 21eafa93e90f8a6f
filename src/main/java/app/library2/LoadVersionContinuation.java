/*
 * Resumes a suspended DeviceRepository.getDeviceUid call. It saves the delivered value and passes
 * itself back as the only argument. The key field is extra string state held between resumes.
 */
package app.library2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation for DeviceRepository.getDeviceUid.
public final class LoadVersionContinuation extends ContinuationImpl {
    public String key;
    public Object result;
    public int suspendFlags;

    public final DeviceRepository owner;

    public LoadVersionContinuation(DeviceRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // The sign bit is set without clearing anything else, so 0 becomes -2147483648.
        this.suspendFlags |= Integer.MIN_VALUE;
        return this.owner.getDeviceUid(this);
    }
}
