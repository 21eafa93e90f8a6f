package app.thumbnail;

import android.database.Cursor;
import android.net.Uri;

/**
 * Represents a utility that performs a query for a thumbnail.
 */
public interface ThumbnailQuery {

    /**
     * Performs a query for a thumbnail.
     *
     * @param uri The URI of the media item to query for a thumbnail.
     * @return A cursor that represents the result of the query, or null if the query was unsuccessful.
     */
    public abstract Cursor queryThumbnail(Uri uri);
}
