/*
 * Keeps a map of cache entries keyed by path and replaces the bitmap on an entry under a lock; the
 * path must already have an entry. The constructor takes the application context from the callback
 * only when the callback is a View, and otherwise stores null.
 */
package app.imagecache;

import app.assets.CacheEntry;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import java.util.Map;

public final class BitmapCache {
    public final Context appContext;
    public final Map entries;
    public final String tag;
    /**
     * Static, so bitmap writes from every BitmapCache instance share one monitor.
     */
    public static final Object LOCK = new Object();

    public BitmapCache(Drawable.Callback callback, Map entries) {
        if (!TextUtils.isEmpty(null)) {
            throw null;
        }
        this.tag = null;
        this.entries = entries;

        this.appContext = callback instanceof View ? ((View)callback).getContext().getApplicationContext() : null;
    }

    public final void putBitmap(String path, Bitmap b) {
        synchronized (LOCK) {
            CacheEntry entry = (CacheEntry)entries.get(path);
            entry.bitmap = b;
       }
    }
}
