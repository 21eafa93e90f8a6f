/*
 * Singleton transition with no animation, identified by its toString name. applyTransition
 * separates error results from success results by type and reads the drawable of each. Results of
 * any other type pass through with no effect.
 */
package app.transition;

import android.graphics.drawable.Drawable;

import app.request.ErrorHolder;
import app.request.RequestDataHolder;
import app.request.SuccessHolder;

import coil.target.ImageViewTarget;

public final class NoneTransition {
    /**
     * Single shared instance. The class holds no state.
     */
    public static final NoneTransition INSTANCE = new NoneTransition();

    @Override
    public final String toString() {
        return "coil.transition.NoneTransition";
    }

    public final void applyTransition(ImageViewTarget imageViewTarget, RequestDataHolder requestDataHolder) {
        if (requestDataHolder instanceof ErrorHolder) {
            Drawable drawable = ((ErrorHolder) requestDataHolder).drawable;
            imageViewTarget.getClass();
            throw null;
        } else if (requestDataHolder instanceof SuccessHolder) {
            Drawable drawable = ((SuccessHolder) requestDataHolder).drawable;
            imageViewTarget.getClass();
            throw null;
        }
    }
}
