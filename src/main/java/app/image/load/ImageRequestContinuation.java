/*
 * Resumable frame for ImageRequestHandler.load. Its fields keep load's locals between suspension
 * points, and invokeSuspend re-enters load with this object when an awaited step finishes.
 */
package app.image.load;

import coil.memory.RequestDelegate;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import x4.AppComponent;
import x4.ImageOptions;

public final class ImageRequestContinuation extends ContinuationImpl {

    public final ImageRequestHandler owner;
    public int resultState;
    public Object continuationResult;
    public int continuationFlags;
    public Object context;
    public Object target;
    public ImageOptions options;
    public Object imageData;
    public AppComponent imageSource;
    public Object requestResult;
    public Object pendingRequest;
    public Object requestData;
    public Object listener;
    public RequestDelegate requestDelegate;

    public ImageRequestContinuation(final ImageRequestHandler owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.continuationResult = result;
        // Setting the sign bit tells load that it is being resumed, so it reuses this frame and
        // its saved fields rather than making a new one.
        this.continuationFlags |= Integer.MIN_VALUE;
        return this.owner.load(null, 0, this);
    }
}
