package app.image.load;

import kotlinx.coroutines.CoroutineExceptionHandler;
import coil.RealImageLoader;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

/**
 * Context element registered under CoroutineExceptionHandler.Key, so it is the handler the coroutine context
 * finds for uncaught failures from image loads.
 */
public final class ImageLoadExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    public final RealImageLoader owner;

    public ImageLoadExceptionHandler(final RealImageLoader owner) {
        super(CoroutineExceptionHandler.Key);
        this.owner = owner;
    }

    @Override
    public final void handleException(final CoroutineContext coroutineContext, final Throwable exception) {
        // The exception is swallowed; nothing is done with it.
    }
}
