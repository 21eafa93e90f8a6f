/*
 * Painter that draws nothing and reports an unspecified intrinsic size. It is shared through a
 * single instance and serves as the starting painter in Painter.
 */
package app.state;

import W0.ImageBitmapRes;

import i1.IsAfterContinuation;

public final class EmptyPainter extends ImageBitmapRes {
    public static final EmptyPainter INSTANCE = new EmptyPainter();

    @Override // W0.ImageBitmapRes
    public final void onDraw(IsAfterContinuation paintScope) {
    }

    @Override // W0.ImageBitmapRes
    public final long getIntrinsicSize() {
        int initMarker = S0.Sizes.CLASS_INIT;
        return S0.Sizes.UNSPECIFIED;
    }
}
