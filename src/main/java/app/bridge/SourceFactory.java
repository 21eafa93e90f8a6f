package app.bridge;

import app.animation.ComposeSpacers;
import androidx.media3.common.MediaItem;

public interface SourceFactory {
    public abstract AttributeKey createSource(MediaItem mediaItem);

    /**
     * Returns a SourceFactory so that it can be chained before createSource.
     */
    public abstract SourceFactory withProvider(ComposeSpacers factory);
}
