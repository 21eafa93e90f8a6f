package app.thumbnail;

import android.content.ContentResolver;

import app.di2.LoadBalancer;

import java.util.ArrayList;

/**
 * Holds a thumbnail query together with its loader, content resolver and items.
 */
public final class ThumbnailRequest {
    public final ThumbnailQuery query;
    public final LoadBalancer loader;
    public final ContentResolver resolver;
    public final ArrayList items;

    /**
     * The list is stored as given, not copied, so later changes by the caller show through items.
     */
    public ThumbnailRequest(ArrayList uriList, ThumbnailQuery query, LoadBalancer loader, ContentResolver resolver) {
        this.query = query;
        this.loader = loader;
        this.resolver = resolver;
        this.items = uriList;
    }
}
