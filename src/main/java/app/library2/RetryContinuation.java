/*
 * Holds the resume state of a suspended DeviceRepository.checkAccessReason call, including an
 * attempt object and counter kept across resumes.
 */
package app.library2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation for DeviceRepository.checkAccessReason.
public final class RetryContinuation extends ContinuationImpl {
    public Object attempt;
    public int attemptCount;
    public Object result;
    public int suspendFlags;

    public final DeviceRepository owner;

    public RetryContinuation(DeviceRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.suspendFlags |= Integer.MIN_VALUE;
        // 0 is passed as the leading argument on every resume, with this object handed back as
        // continuation.
        return this.owner.checkAccessReason(0, this);
    }
}
