/*
 * Builds a media3 MediaSource for a MediaItem, and returns a SourceFactory variant configured with
 * a ComposeSpacers provider.
 */
package app.bridge;

import app.animation.ComposeSpacers;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.source.MediaSource;

public interface SourceFactory {
    public abstract MediaSource createSource(MediaItem mediaItem);

    public abstract SourceFactory withProvider(ComposeSpacers factory);
}
