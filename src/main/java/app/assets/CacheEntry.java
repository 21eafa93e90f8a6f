package app.assets;

import android.graphics.Bitmap;

/** An image entry of BitmapCache's map, keyed by path; putBitmap stores the decoded bitmap here. */
public final class CacheEntry {
    public Bitmap bitmap;
}
