package app.thumbnail;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Queries MediaStore thumbnails: media type 0 for images, any other value for videos.
 */
public final class MediaThumbnailQuery implements ThumbnailQuery {
    public final int mediaType;
    public final ContentResolver resolver;

    /**
     * @param mediaType An integer that represents the type of media for which the thumbnail is required: 
     *                   0 for images, or non-zero for videos.
     * @param resolver A ContentResolver instance that is used to query the media store 
     *                  for thumbnail information.
     */
    public MediaThumbnailQuery(ContentResolver resolver, int mediaType) {
        this.mediaType = mediaType;
        this.resolver = resolver;
    }

    /**
     * @param uri The Uri of the media for which the thumbnail is required.
     * @return A Cursor that contains information about the thumbnail matching the specified Uri.
     */
    @Override
    public final Cursor queryThumbnail(Uri uri) {
        // Only 0 selects images. Any other value, including negative ones, queries videos.
        switch (this.mediaType) {
            case 0 /* image thumbnails */:
                // The last path segment is used as the id, so a uri ending in /42 matches image_id
                // 42.
                String[] lastPathSegment = new String[]{uri.getLastPathSegment()};
                // kind = 1 is MINI_KIND. The id is bound through ? instead of being joined into
                // the selection text.
                return this.resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, imageProjection, "kind = 1 AND image_id = ?", lastPathSegment, null);
            default:
                String[] lastPathSegment2 = new String[]{uri.getLastPathSegment()};
                return this.resolver.query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, videoProjection, "kind = 1 AND video_id = ?", lastPathSegment2, null);
        }
    }



    /** Projections for the image and video thumbnail queries. */
    public static final String[] imageProjection = {MediaStore.Images.Thumbnails.DATA};
    /**
     * Only the DATA column is requested, so the cursor carries just the thumbnail file path.
     */
    public static final String[] videoProjection = {MediaStore.Video.Thumbnails.DATA};

}
