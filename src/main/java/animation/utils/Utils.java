/*
 * Drawing helpers for canvas layers, path trimming, matrix scale, density and bitmap resizing. The
 * trim and scale methods borrow scratch objects from the IndexedThreadLocal slots below rather
 * than allocating them. Their contents are overwritten on every call, so a result must be copied
 * out before the next call.
 */
package animation.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.os.Build;

import app.cache.IndexedThreadLocal;

import java.io.Closeable;

public abstract class Utils {
    /**
     * Both components are √2/2, so the vector (√2/2, √2/2) has length exactly 1.
     */
    public static final float SQRT2_OVER_2 = (float) (Math.sqrt(2) / 2D);
    /**
     * The casts below expect slot 2 to yield a PathMeasure, slots 3 and 4 a Path each, and slot 5
     * a float array of at least four entries.
     */
    public static final IndexedThreadLocal MEASURE_CACHE = new IndexedThreadLocal(2);
    public static final IndexedThreadLocal PATH1_CACHE = new IndexedThreadLocal(3);
    public static final IndexedThreadLocal PATH2_CACHE = new IndexedThreadLocal(4);
    public static final IndexedThreadLocal POINTS_CACHE = new IndexedThreadLocal(5);

    public static void saveLayer(Canvas canvas, RectF bounds, Paint paint) {
        saveLayer(canvas, bounds, paint, Canvas.ALL_SAVE_FLAG);
    }

    public static void saveLayer(Canvas canvas, RectF bounds, Paint paint, int layerFlags) {
        // Before API 23 the overload with flags is called; from API 23 on, the two-argument form
        // runs and layerFlags is not passed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            //noinspection deprecation
            canvas.saveLayer(bounds, paint, layerFlags);
        } else {
            canvas.saveLayer(bounds, paint);
        }
    }

    public static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (RuntimeException rethrown) {
            throw rethrown;
        } catch (Exception ignored) {
        }
    }

    /**
     * Cuts src in place down to the stretch between the start and end fractions of its length. The
     * offset fraction shifts that stretch, and it wraps past the path's end back to its start.
     */
    public static void applyTrimPath(Path src, float trimPathStart, float trimPathEnd, float trimPathOffset) {
        PathMeasure pathMeasure = (PathMeasure) MEASURE_CACHE.get();
        Path trimPathPath = (Path) PATH1_CACHE.get();
        Path remainingPath = (Path) PATH2_CACHE.get();
        pathMeasure.setPath(src, false);

        float len = pathMeasure.getLength();

        // Start 1 with end 0 leaves the path unchanged.
        if (trimPathStart == 1f && trimPathEnd == 0f) {
            return;
        }

        // Paths shorter than one unit, and spans whose end minus start is within 0.01 of 1 (nearly
        // the whole path), are left as they are.
        if (len < 1f || Math.abs(trimPathEnd - trimPathStart - 1) < .01) {
            return;
        }

        final float start = len * trimPathStart;
        final float end = len * trimPathEnd;
        // The start and end fractions may arrive in either order; ordering the distances here
        // makes newStart the smaller one.
        float newStart = Math.min(start, end);
        float newEnd = Math.max(start, end);

        float offset = len * trimPathOffset;
        newStart += offset;
        newEnd += offset;
        if (newStart >= len && newEnd >= len) { // Jump so far forward that we end up repeating the same path every time.
            // floorMod returns an int, so wrapped distances lose their fractional part.
            newStart = MathUtils.floorMod(newStart, len);
            newEnd = MathUtils.floorMod(newEnd, len);
        }
        if (newStart < 0) {
            newStart = MathUtils.floorMod(newStart, len);
        }
        if (newEnd < 0) {
            newEnd = MathUtils.floorMod(newEnd, len);
        }
        // Equal distances leave nothing visible, so the path is emptied.
        if (newStart == newEnd) {
            src.reset();
            return;
        }

        // After wrapping, start can lie past end: start 90 with end 10 on a length of 100 becomes
        // -10 to 10, a stretch that crosses the path origin.
        if (newStart >= newEnd) {
            newStart -= len;
        }

        trimPathPath.reset();
        // startWithMoveTo true makes each piece begin its own contour rather than joining onto the
        // previous one.
        pathMeasure.getSegment(newStart, newEnd, trimPathPath, true);

        // Example with length 100, start 0.8, end 0.2, offset 0.5: the distances become 70 and
        // 130. The first segment is clamped to 70..100, and this branch adds 0..30.
        if (newEnd > len) {
            remainingPath.reset();
            pathMeasure.getSegment(0, newEnd % len, remainingPath, true);

            trimPathPath.addPath(remainingPath);
        } else if (newStart < 0) {
            remainingPath.reset();
            pathMeasure.getSegment(len + newStart, len, remainingPath, true);

            trimPathPath.addPath(remainingPath);
        }
        src.set(trimPathPath);
    }

    public static float getMatrixScale(Matrix matrix) {
        float[] points = (float[]) POINTS_CACHE.get();
        points[0] = 0;
        points[1] = 0;
        // The mapped origin is subtracted later, so translation cancels out: a scale of (2, 2)
        // maps the vector to about (1.414, 1.414), whose length is 2.
        points[2] = SQRT2_OVER_2;
        points[3] = SQRT2_OVER_2;
        matrix.mapPoints(points);
        return (float) Math.hypot(points[2] - points[0], points[3] - points[1]);
    }

    public static float getDensity() {
        // Uses the system Resources display density, not that of any particular context.
        return Resources.getSystem().getDisplayMetrics().density;
    }

    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        Bitmap scaledBitmap;
        // When the size already matches, the same bitmap comes back. Otherwise the input is
        // recycled, and the caller must not draw it afterwards.
        if (bitmap.getWidth() == width && bitmap.getHeight() == height) return bitmap;
        scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        bitmap.recycle();
        return scaledBitmap;
    }
}
