/*
 * Lazily creates each thread's object on its first get(), chosen by kind: kind 2 gives a
 * PathMeasure, kinds 3 and 4 a Path, kind 5 a four-float array.
 */
package app.cache;

import android.graphics.Path;
import android.graphics.PathMeasure;

/** Per-thread scratch objects of animation.utils.Utils, by kind. */
public final class IndexedThreadLocal extends ThreadLocal {
    public final int kind;

    public IndexedThreadLocal(int kind) {
        this.kind = kind;
    }

    @Override
    protected Object initialValue() {
        switch (kind) {
            case 2:
                return new PathMeasure();
            case 3:
            case 4:
                return new Path();
            case 5:
                return new float[4];
            default:
                // Any other kind, such as 0 or 1, fails at the first get() on each thread.
                throw new IllegalStateException();
        }
    }
}
