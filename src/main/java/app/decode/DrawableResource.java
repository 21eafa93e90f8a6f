/*
 * Wraps a Drawable as a resource in one of two modes. Mode 0 handles any drawable, and any other
 * mode treats it as an animated AccessTokenAppIdPair backed by a FrameLoader and FrameDecoder. The
 * mode decides the reported resource class, the byte size estimate, and how recycling and
 * pre-drawing work. get hands out a fresh drawable from the constant state when one exists.
 * recycle tears down the animated drawable's loader, its pending request targets and its decoder
 * buffers.
 */
package app.decode;

import D6.AppComponent;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestManager;

import h6.FrameDecoder;

import k6.AppEventsState;
import k6.CollapseToStartContinuation;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import l6.LoadBalancer;

import v1.GroupIdRequest;

import com.facebook.appevents.AccessTokenAppIdPair;
import v6.FrameLoader;
import v6.GoogleAuthHelper;

public final class DrawableResource implements CollapseToStartContinuation, AppEventsState {

    /**
     * Mode 0 means a plain drawable. Every other value casts drawable to AccessTokenAppIdPair in
     * getSize and recycle.
     */
    public final int mode;

    public final Drawable drawable;

    public DrawableResource(Drawable drawable, int mode) {

        this.mode = mode;
        // The drawable is checked before it is stored, so the field is set only after that check.
        AppComponent.checkNotNull(drawable, "Argument must not be null");
        this.drawable = drawable;
    }

    private void placeholder() {
        
    }

    @Override
    public Class getResourceClass() {

        // Mode 0 reports the drawable's runtime class; any other mode reports the fixed
        // AccessTokenAppIdPair class.
        switch (mode) {
            case 0: {
                return this.drawable.getClass();
            }
            default: {

                return AccessTokenAppIdPair.class;
            }
        }
    }

    @Override
    public Object get() {
        Drawable drawable = this.drawable;
        Drawable.ConstantState constantState = drawable.getConstantState();
        // A drawable built from the constant state shares its state but not its bounds or flags
        // with the original. Without a constant state, every caller gets the same instance.
        return constantState != null ? constantState.newDrawable() : drawable;
    }

    @Override
    public int getSize() {
        switch (mode) {
            case 0: {
                Drawable drawable = this.drawable;
                int intrinsicWidth = drawable.getIntrinsicWidth();
                // This estimates four bytes per pixel, so a 100x50 drawable gives 20000. Android
                // returns -1 for a missing intrinsic dimension, so width -1 and height 10 give
                // -40, and max clamps that to 1.
                return Math.max(1, drawable.getIntrinsicHeight() * intrinsicWidth * 4);
            }
            default: {
                // Sums the decoder's raw data limit, its pixel bytes, its int scratch array at
                // four bytes each, and the loader's frame size. For example, 1000 + 2000 + 500*4 +
                // 4000 = 9000.
                FrameLoader loadBalancerD = (FrameLoader) ((AccessTokenAppIdPair) this.drawable).state.frameLoader;
                FrameDecoder loadBalancerA = loadBalancerD.decoder;
                int length = loadBalancerA.rawData.limit() + loadBalancerA.pixels.length;
                return (loadBalancerA.scratch.length * 4) + length + loadBalancerD.frameSize;
            }
        }
    }

    @Override
    public void recycle() {
        switch (mode) {
            case 0: {
                break;
            }
            default: {
                AccessTokenAppIdPair drawable = (AccessTokenAppIdPair) this.drawable;
                // The drawable is stopped and marked recycled before the loader is torn down, so
                // no new frame is requested while its targets are cleared.
                drawable.stop();
                drawable.recycled = true;
                FrameLoader loadBalancer = (FrameLoader) drawable.state.frameLoader;
                loadBalancer.callbacks.clear();
                Bitmap bitmap = loadBalancer.firstFrame;
                if (bitmap != null) {
                    // The first frame goes back to the bitmap pool and the reference is dropped,
                    // so the bitmap is not kept alive or pooled twice.
                    loadBalancer.bitmapPool.put(bitmap);
                    loadBalancer.firstFrame = null;
                }
                loadBalancer.running = false;
                GoogleAuthHelper googleAuthHelper = loadBalancer.current;
                RequestManager requestManager = loadBalancer.requestManager;
                // Each of the current, next and pending targets is cleared through the request
                // manager and then nulled, so a later recycle skips them.
                if (googleAuthHelper != null) {
                    requestManager.clear(googleAuthHelper);
                    loadBalancer.current = null;
                }
                GoogleAuthHelper googleAuthHelper2 = loadBalancer.next;
                if (googleAuthHelper2 != null) {
                    requestManager.clear(googleAuthHelper2);
                    loadBalancer.next = null;
                }
                GoogleAuthHelper googleAuthHelper3 = loadBalancer.pendingTarget;
                if (googleAuthHelper3 != null) {
                    requestManager.clear(googleAuthHelper3);
                    loadBalancer.pendingTarget = null;
                }
                // Hands the decoder's buffers back to the pools before it is dropped
                FrameDecoder googleAuthHelper4 = loadBalancer.decoder;
                // Each buffer is returned only when both the buffer and the array pool are
                // non-null. The references are then dropped so the decoder keeps no pooled memory.
                googleAuthHelper4.header = null;
                byte[] bArr = googleAuthHelper4.pixels;
                GroupIdRequest groupIdRequest = googleAuthHelper4.bitmapProvider;
                if (bArr != null) {
                    LoadBalancer loadBalancer2 = (LoadBalancer) groupIdRequest.arrayPool;
                    if (loadBalancer2 != null) {
                        loadBalancer2.put(bArr);
                    }
                }
                int[] iArr = googleAuthHelper4.scratch;
                if (iArr != null) {
                    LoadBalancer loadBalancer3 = (LoadBalancer) groupIdRequest.arrayPool;
                    if (loadBalancer3 != null) {
                        loadBalancer3.put(iArr);
                    }
                }
                Bitmap bitmap2 = googleAuthHelper4.previousFrame;
                if (bitmap2 != null) {
                    ((BitmapPool) groupIdRequest.bitmapPool).put(bitmap2);
                }
                googleAuthHelper4.previousFrame = null;
                googleAuthHelper4.rawData = null;
                googleAuthHelper4.firstFrameTransparent = null;
                byte[] bArr2 = googleAuthHelper4.block;
                if (bArr2 != null) {
                    LoadBalancer loadBalancer4 = (LoadBalancer) groupIdRequest.arrayPool;
                    if (loadBalancer4 != null) {
                        loadBalancer4.put(bArr2);
                    }
                }
                // The loader is flagged cleared only after all of its resources have been
                // released.
                loadBalancer.cleared = true;
                return;
            }
        }
    }

    @Override
    public void prepareToDraw2() {
        // Mode 1 prepares the animated first frame directly. Any other mode checks the drawable's
        // type at runtime, and a drawable that is neither a BitmapDrawable nor an
        // AccessTokenAppIdPair is left untouched.
        switch (mode) {
            case 1: {
                ((FrameLoader) ((AccessTokenAppIdPair) this.drawable).state.frameLoader).firstFrame.prepareToDraw();
                return;
            }
            default: {
                Drawable drawable = this.drawable;
                if (drawable instanceof BitmapDrawable) {
                    ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
                    return;
                } else {
                    if (drawable instanceof AccessTokenAppIdPair) {
                        ((FrameLoader) ((AccessTokenAppIdPair) drawable).state.frameLoader).firstFrame.prepareToDraw();
                        return;
                    }
                    return;
                }
            }
        }
    }
}
